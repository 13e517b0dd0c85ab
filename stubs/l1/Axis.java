// Stand-in for the chart library's base of the x and y axes: takes its settings and draws nothing.
package l1;

import n1.c_2;

public abstract class Axis extends Component {

    public void I(float minimum) {
    }

    public void H(float maximum) {
    }

    public void K(float granularity) {
    }

    public void N(c_2 formatter) {
    }

    /**
     * Dashed grid lines.
     */
    public void l(float lineLength, float spaceLength, float phase) {
    }
}
