// Stand-in for the chart library's base of the chart parts (legend, axes, description): takes its
// settings and draws nothing.
package l1;

public abstract class Component {

    /**
     * Shows or hides the part.
     */
    public void g(boolean enabled) {
    }

    public void h(float textSize) {
    }
}
