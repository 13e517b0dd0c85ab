/*
 * Returns a random color from a fixed palette held as three parallel arrays of red, green and blue
 * values, 64 entries each. randomColor clamps alpha to 0..255 and picks one index for all three
 * arrays. It then returns either that color or a grey of the same luminance.
 */
package app.pelnevia.data;

import android.graphics.Color;

import java.util.Random;

/**
 * Creates random ARGB colors for the app.
 */
public abstract class RandomColors {

    /** Flag for colored output. */
    public static final Boolean COLORED = true;

    /** Flag for grayscale output. */
    public static final Boolean GRAYSCALE = false;

    /**
     * Entry j of reds, greens and blues together form one palette color. The arrays must keep
     * equal lengths because the index is drawn from reds.length.
     */
    private static final int[] reds = {227, 205, 255, 255, 255, 233, 255, 205, 255, 228,

        255, 210, 243, 255, 244, 218, 255, 247, 255, 228,

        191, 209, 164, 128, 124,

        119, 133, 3, 127, 0, 0,

        163, 155, 135, 48, 0, 161, 113, 91, 0,

        204, 196, 146, 140,

        191, 181, 150, 143,

        209, 203, 179, 189,

        251, 244, 207,

        255, 255,

        252, 222,

        227, 255,

        229, 204,

        152};

    private static final int[] greens = {66, 92, 92, 28, 140, 116, 90, 91, 168, 155,

        117, 105, 229, 219, 196, 165, 255, 233, 223, 217,

        255, 226, 198, 141, 252,

        221, 187, 192, 255, 204, 168,

        193, 221, 206, 213, 156, 202, 166, 146, 127,

        204, 195, 161, 146,

        148, 126, 111, 0,

        159, 153, 158, 51,

        204, 154, 113,

        0, 192,

        142, 93,

        11, 193,

        43, 78, 119};

    private static final int[] blues = {52, 92, 92, 0, 105, 81, 54, 69, 18, 15,

        24, 30, 171, 88, 48, 32, 49, 142, 0, 111,

        0, 49, 57, 21, 0,

        119, 101, 60, 212, 153, 107,

        173, 255, 235, 200, 139, 241, 210, 229, 255,

        255, 208, 207, 172,

        228, 220, 214, 255,

        232, 201, 181, 164,

        231, 194, 175,

        127, 203,

        172, 131,

        93, 204,

        80, 92, 123};

    private static final Random random = new Random();

    /**
     * Returns a random color.
     *
     * @param alpha opacity value
     * @param colored true for a tinted color, false for grayscale
     * @return ARGB color int
     */
    public static int randomColor(int alpha, Boolean colored) {

        // Alpha is clamped, so -5 gives 0 and 300 gives 255.
        int argb = alpha;

        if (argb < 0) {
            argb = 0;
        }
        if (argb > 255) {
            argb = 255;
        }

        int j = random.nextInt(reds.length);

        if (colored) {
            return Color.argb(argb, reds[j], greens[j], blues[j]);
        } else {

            // Grey uses the Rec. 709 luma weights, which add to 1, so the result stays within
            // 0..255; white stays 255 and black stays 0.
            int grey = (int) Math.round(0.2126 * reds[j] + 0.7152 * greens[j] + 0.0722 * blues[j]);

            return Color.argb(argb, grey, grey, grey);
        }
    }
}
