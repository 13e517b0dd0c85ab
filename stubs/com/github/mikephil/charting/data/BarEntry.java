// Stand-in for the chart library's bar entry: an x with one y value, or with stacked y values whose
// sum is its y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yValues;
    private final float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
        yValues = null;
        // Here -3 gives 3, while the library gives 0 when there are no stacked values.
        negativeSum = y < 0f ? -y : 0f;
    }

    public BarEntry(float x, float[] yValues) {
        super(x, sum(yValues, false));
        this.yValues = yValues;
        negativeSum = sum(yValues, true);
    }

    /**
     * The sum of all values, or with negativeOnly the sum of the negative values as a positive number.
     */
    private static float sum(float[] values, boolean negativeOnly) {
        float sum = 0f;

        for (float value : values) {
            if (!negativeOnly) {
                sum += value;
            } else if (value < 0f) {
                sum -= value;
            }
        }

        return sum;
    }

    /** The stacked values, or null for a single value. */
    public float[] getYValues() {
        return yValues;
    }

    public float getNegativeSum() {
        return negativeSum;
    }
}
