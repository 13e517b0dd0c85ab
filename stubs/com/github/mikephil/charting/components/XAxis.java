// Stand-in for the chart library's x axis: takes its settings and draws nothing.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the x axis labels go. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /**
     * Ignored; library places labels by it.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
