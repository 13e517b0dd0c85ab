// Stand-in for the chart library's entry: one point with an x and a y value.
package m1;

public class c_2 {

    private final float x;
    private final float y;

    public c_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The x value. */
    public float f() {
        return x;
    }

    /** The y value. */
    public float c() {
        return y;
    }
}
