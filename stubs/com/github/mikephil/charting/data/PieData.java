// Stand-in for the chart library's pie data: keeps its data set, draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Ignored; the library passes these to every data set.
     */
    public void setValueFormatter(DefaultValueFormatter formatter) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float textSize) {
    }

    /** Tells the data its entries changed; nothing to recompute. */
    public void notifyDataChanged() {
    }
}
