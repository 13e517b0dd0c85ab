// Stand-in for the chart library's bar data set: keeps its bar entries, draws nothing.
package m1;

import java.util.List;

import datasets.DataSeries;

public class b_2 extends DataSeries<c_2> {

    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }

    /**
     * Labels of the stacked values, by position.
     */
    public void R0(String[] stackLabels) {
    }
}
