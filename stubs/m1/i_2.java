// Stand-in for the chart library's bubble data set: keeps its bubble entries, draws nothing.
package m1;

import java.util.List;

import datasets.DataSeries;

public class i_2 extends DataSeries<j_2> {

    public i_2(List<j_2> entries, String label) {
        super(entries, label);
    }
}
