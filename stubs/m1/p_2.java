// Stand-in for the chart library's line data: keeps its data set, draws nothing.
package m1;

public class p_2 {

    private final q_2 dataSet;

    public p_2(q_2 dataSet) {
        this.dataSet = dataSet;
    }
}
