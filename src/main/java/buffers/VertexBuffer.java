package buffers;

/**
 * An abstract vertex buffer holding float data.
 */
public abstract class VertexBuffer {

    public final float[] data;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    protected int startOffset = 0;
    protected int endOffset = 0;
    /**
     * Next free slot in data; subclasses advance it as they write, and reset() returns it to 0.
     */
    protected int writeIndex = 0;

    /**
     * Creates a VertexBuffer with a specified size for the internal float array.
     *
     * @param size Size of the float array.
     */
    public VertexBuffer(int size) {
        // Capacity is fixed here, and a write past size throws ArrayIndexOutOfBoundsException.
        data = new float[size];
    }

    /**
     * Sets the scale factors for the x and y axes of the vertices.
     *
     * @param scaleX Scale factor for the x axis.
     * @param scaleY Scale factor for the y axis.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Resets the write index for the buffer.
     */
    public void reset() {
        // Only the write position rewinds; old values stay in data until overwritten.
        writeIndex = 0;
    }

    /**
     * Returns the capacity of the vertex buffer.
     *
     * @return The size of the vertex buffer.
     */
    public int capacity() {
        return data.length;
    }
}
