// Stand-in for the chart library's bar data: keeps its data set, draws nothing.
package m1;

public class a_2 {

    private final b_2 dataSet;

    public a_2(b_2 dataSet) {
        this.dataSet = dataSet;
    }

    public void x(float barWidth) {
    }
}
