// Stand-in for the chart library's x axis: takes its settings and draws nothing.
package l1;

public class g_2 extends Axis {

    /** Where the x axis labels go. */
    public enum a_2 {
        TOP, BOTTOM
    }

    public void R(a_2 position) {
    }

    public void G(int color) {
    }

    public void J(boolean enabled) {
    }
}
