// Stand-in for the chart library's base of the x and y axes: takes its settings and draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

public abstract class AxisBase extends ComponentBase {

    /**
     * Ignored; the library fixes the axis range by these.
     */
    public void setAxisMinimum(float minimum) {
    }

    public void setAxisMaximum(float maximum) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(DefaultValueFormatter formatter) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
