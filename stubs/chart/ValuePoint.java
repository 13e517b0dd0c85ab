// Stand-in for the chart library's line entry: an x and a y value.
package chart;

import m1.c_2;

public class ValuePoint extends c_2 {

    public ValuePoint(float x, float y) {
        super(x, y);
    }
}
