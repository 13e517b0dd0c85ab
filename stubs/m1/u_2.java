// Stand-in for the chart library's pie data set: keeps its slice entries, draws nothing.
package m1;

import java.util.List;

import datasets.DataSeries;

public class u_2 extends DataSeries<c_2> {

    public u_2(List<c_2> entries, String label) {
        super(entries, label);
    }

    public void E0(boolean enabled) {
    }

    public void P0(float space) {
    }
}
