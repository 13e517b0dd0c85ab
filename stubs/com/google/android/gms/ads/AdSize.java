// Stand-in for the ad service's banner size: a banner 50 dp high at any width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Fixed; the real height depends on widthDp.
        return new AdSize(50);
    }

    /** The height in dp. */
    public int getHeight() {
        return height;
    }
}
