// Stand-in for the chart library's pie data set: keeps its slice entries, draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void E0(boolean enabled) {
    }

    public void P0(float space) {
    }
}
