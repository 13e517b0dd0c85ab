// Stand-in for the chart library's pie data set: keeps its slice entries, draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    /**
     * Library takes only PieEntry lists.
     */
    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setSliceSpace(float space) {
    }
}
