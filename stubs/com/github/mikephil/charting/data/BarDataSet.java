// Stand-in for the chart library's bar data set: keeps its bar entries, draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<Entry> {

    /**
     * Library takes only BarEntry lists.
     */
    public BarDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * Labels of the stacked values, by position.
     */
    public void setStackLabels(String[] stackLabels) {
    }
}
