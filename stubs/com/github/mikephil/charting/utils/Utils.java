// Stand-in for the chart library's helper class: only the dp to pixel conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {

    /**
     * dp to pixels with the screen density.
     */
    public static float convertDpToPixel(float dp) {
        // Library needs Utils.init first; here not.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
