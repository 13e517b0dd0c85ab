// Stand-in for the chart library's bubble data set: keeps its bubble entries, draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public class BubbleDataSet extends DataSet<BubbleEntry> {

    public BubbleDataSet(List<BubbleEntry> entries, String label) {
        super(entries, label);
    }
}
