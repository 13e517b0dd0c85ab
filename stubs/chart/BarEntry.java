// Stand-in for the chart library's bubble entry as StatsCalculator makes it: x, y and bubble size.
package chart;

import m1.j_2;

public class BarEntry extends j_2 {

    public BarEntry(float x, float y, float size) {
        super(x, y, size);
    }
}
