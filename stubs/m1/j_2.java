// Stand-in for the chart library's bubble entry: a point with a bubble size.
package m1;

public class j_2 extends c_2 {

    private final float size;

    public j_2(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    /** The bubble size. */
    public float g() {
        return size;
    }
}
