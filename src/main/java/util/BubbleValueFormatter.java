package util;

import n1.c_2;

/**
 * Writes the bubble chart's y axis as whole percentages.
 */
public class BubbleValueFormatter extends c_2 {

    public BubbleValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) + "%";
    }
}
