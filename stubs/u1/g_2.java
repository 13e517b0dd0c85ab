// Stand-in for the chart library's helper class: only the dp to pixel conversion.
package u1;

import android.content.res.Resources;

public final class g_2 {

    /**
     * dp to pixels with the screen density.
     */
    public static float e(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
