// Stand-in for the chart library's pie data: keeps its data set, draws nothing.
package m1;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

public class t_2 {

    private final u_2 dataSet;

    public t_2(u_2 dataSet) {
        this.dataSet = dataSet;
    }

    public u_2 getDataSet() {
        return dataSet;
    }

    public void t(DefaultValueFormatter formatter) {
    }

    public void u(int color) {
    }

    public void v(float textSize) {
    }

    /** Tells the data its entries changed; nothing to recompute. */
    public void s() {
    }
}
