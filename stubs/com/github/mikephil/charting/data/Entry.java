// Stand-in for the chart library's entry: one point with an x and a y value.
package com.github.mikephil.charting.data;

public class Entry {

    /**
     * Final; library entries have setters.
     */
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The x value. */
    public float getX() {
        return x;
    }

    /** The y value. */
    public float getY() {
        return y;
    }
}
