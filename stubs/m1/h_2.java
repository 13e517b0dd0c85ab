// Stand-in for the chart library's bubble data: keeps its data set, draws nothing.
package m1;

public class h_2 {

    private final i_2 dataSet;

    public h_2(i_2 dataSet) {
        this.dataSet = dataSet;
    }

    /** Tells the data its entries changed; nothing to recompute. */
    public void s() {
    }
}
