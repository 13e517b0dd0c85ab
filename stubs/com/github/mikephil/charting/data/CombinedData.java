// Stand-in for the chart library's combined data: keeps its line data and bar data, draws nothing.
package com.github.mikephil.charting.data;

public class CombinedData {

    private LineData lineData;
    private BarData barData;

    public void setData(LineData lineData) {
        this.lineData = lineData;
    }

    public void setData(BarData barData) {
        this.barData = barData;
    }

    /** Tells the data its entries changed; nothing to recompute. */
    public void notifyDataChanged() {
    }
}
