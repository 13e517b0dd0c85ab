// Stand-in for the chart library's bubble entry: a point with a bubble size.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {

    private final float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    /** The bubble size. */
    public float getSize() {
        return size;
    }
}
