// Stand-in for the chart library's combined data: keeps its line data and bar data, draws nothing.
package m1;

public class m_2 {

    private p_2 lineData;
    private a_2 barData;

    public void E(p_2 lineData) {
        this.lineData = lineData;
    }

    public void D(a_2 barData) {
        this.barData = barData;
    }

    /** Tells the data its entries changed; nothing to recompute. */
    public void s() {
    }
}
