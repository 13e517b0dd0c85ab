// Stand-in for the chart library's bar data: keeps its data set, draws nothing.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Ignored; library keeps this width.
     */
    public void setBarWidth(float barWidth) {
    }
}
