// Stand-in for the chart library's bubble data: keeps its data set, draws nothing.
package com.github.mikephil.charting.data;

public class BubbleData {

    private final BubbleDataSet dataSet;

    public BubbleData(BubbleDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** Tells the data its entries changed; nothing to recompute. */
    public void notifyDataChanged() {
    }
}
