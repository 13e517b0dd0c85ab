package util;

import n1.c_2;

/**
 * Writes the bubble chart's y axis as whole percentages. The axis runs from -18 to 118 to leave room
 * for the bubbles, and values outside 0..100 get no label.
 */
public class BubbleValueFormatter extends c_2 {

    public BubbleValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        if (value < 0f || value > 100f) {
            return "";
        }

        return Math.round(value) + "%";
    }
}
