// Stand-in for the chart library's legend: keeps the entries given to it, draws nothing.
package l1;

public class e_2 extends Component {

    /** Shape drawn before a legend label. */
    public enum c_2 {
        CIRCLE
    }

    /** Horizontal alignment. */
    public enum d_2 {
        CENTER
    }

    /** Orientation. */
    public enum e_3 {
        HORIZONTAL
    }

    /** Vertical alignment. */
    public enum f_2 {
        BOTTOM
    }

    private l1.f_2[] entries = new l1.f_2[0];

    /**
     * Drops the entries set through I.
     */
    public void H() {
        entries = new l1.f_2[0];
    }

    public void I(l1.f_2[] entries) {
        this.entries = entries;
    }

    public void L(c_2 form) {
    }

    public void M(d_2 alignment) {
    }

    public void N(e_3 orientation) {
    }

    public void O(f_2 alignment) {
    }

    public void P(boolean enabled) {
    }

    public void J(boolean enabled) {
    }

    public void Q(float space) {
    }

    public void i(float offset) {
    }

    public void j(float offset) {
    }
}
