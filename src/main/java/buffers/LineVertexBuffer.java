package buffers;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

/**
 * A vertex buffer filled from a {@link DataSet}, four coordinates (left, top, right, bottom) per value.
 */
public class LineVertexBuffer extends VertexBuffer {

    protected int lineIndex = 0;
    protected boolean flipped = false;
    protected float lineWidth = 1f;
    protected int lineCount;
    protected boolean outlineEnabled;

    /**
     * Creates a LineVertexBuffer with a specified size, line count, and outline flag.
     *
     * @param size           Size of the float array.
     * @param lineCount      Number of lines.
     * @param outlineEnabled Whether outline is enabled.
     */
    public LineVertexBuffer(int size, int lineCount, boolean outlineEnabled) {
        super(size);
        this.lineCount = lineCount;
        this.outlineEnabled = outlineEnabled;
    }

    /**
     * Adds a point to the buffer with start and end coordinates.
     *
     * @param x0 X-coordinate of the start point.
     * @param y0 Y-coordinate of the start point.
     * @param x1 X-coordinate of the end point.
     * @param y1 Y-coordinate of the end point.
     */
    protected void addPoint(float x0, float y0, float x1, float y1) {
        // Each call takes four slots, so the caller must leave room for four floats or the write
        // throws.
        data[writeIndex++] = x0;
        data[writeIndex++] = y0;
        data[writeIndex++] = x1;
        data[writeIndex++] = y1;
    }

    /**
     * Fills the buffer with data from a {@link DataSet}.
     *
     * @param dataSet The data set to fill the buffer with.
     */
    public void fillFromData(DataSet dataSet) {
        // The loop bound is the entry count times scaleX, so with 10 entries and scaleX 0.5 only 5
        // entries are visited.
        float size = dataSet.getEntryCount() * this.scaleX;
        float halfWidth = lineWidth / 2f;

        for (int i = 0; i < size; i++) {
            BarEntry point = (BarEntry) dataSet.getEntryForIndex(i);
            // A null entry writes nothing, so the buffer can hold fewer than four floats per
            // entry.
            if (point == null) {
                continue;
            }

            float x = point.getX();
            float y = point.getY();
            float[] yValues = point.getYValues();

            // Single-value case: one rectangle from the zero baseline to y.
            if (!outlineEnabled || yValues == null) {
                float x0 = x - halfWidth;
                float x1 = x + halfWidth;

                float y0;
                float y1;

                if (flipped) {
                    // Unflipped, y = 5 gives y0 = 5, y1 = 0 and y = -3 gives y0 = 0, y1 = -3;
                    // flipped swaps the two.
                    y0 = y <= 0 ? y : 0;
                    y1 = y >= 0 ? y : 0;
                } else {
                    y0 = y >= 0 ? y : 0;
                    y1 = y <= 0 ? y : 0;
                }

                // Only the nonzero edge is scaled and the baseline edge stays at 0; when y0 is 0,
                // y1 is scaled.
                if (y0 != 0) {
                    y0 *= scaleY;
                } else {
                    y1 *= scaleY;
                }

                addPoint(x0, y0, x1, y1);
                continue;
            }

            // Negative values stack upward from minus the negative sum, positives upward from 0;
            // if getNegativeSum() is 5 for {-2, -3, 4}, the segments are -5..-3, -3..0 and 0..4.
            float negBase = -point.getNegativeSum();
            float posBase = 0;

            for (int valIndex = 0; valIndex < yValues.length; valIndex++) {
                float value = yValues[valIndex];
                float negHeight;
                float posHeight;

                // Even a zero value writes a zero-height segment, so every stacked value takes
                // four slots.
                if (value == 0.0f && (posBase == 0 || negBase == 0)) {
                    // a zero value while one side of the stack is still empty
                    negHeight = value;
                    posHeight = value;
                } else if (value >= 0) {
                    negHeight = posBase;
                    posHeight = value + posBase;
                    posBase = posHeight;
                } else {
                    negHeight = negBase;
                    posHeight = Math.abs(value) + negBase;
                    negBase = Math.abs(value) + negBase;
                }

                float x0 = x - halfWidth;
                float x1 = x + halfWidth;

                float y0;
                float y1;

                if (flipped) {
                    // Orders the two heights the same way as the single-value case: smaller first
                    // when flipped, larger first otherwise.
                    y0 = negHeight <= posHeight ? negHeight : posHeight;
                    y1 = negHeight >= posHeight ? negHeight : posHeight;
                } else {
                    y0 = negHeight >= posHeight ? negHeight : posHeight;
                    y1 = negHeight <= posHeight ? negHeight : posHeight;
                }
                
                // Unlike the single-value case, both edges are scaled here.
                addPoint(x0, y0 * scaleY, x1, y1 * scaleY);
            }
        }

        // The write index goes back to 0, so the next fill overwrites from the start.
        reset();
    }

    /**
     * Sets the width of the line.
     *
     * @param width The width of the line.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Sets the index of the line.
     *
     * @param lineIndex The index of the line.
     */
    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    /**
     * Sets whether the line should be flipped.
     *
     * @param flipped True if the line should be flipped, false otherwise.
     */
    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
