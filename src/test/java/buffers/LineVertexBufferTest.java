/*
 * Checks LineVertexBuffer.fillFromData, which writes four floats per bar or stack segment into
 * data: x minus half the line width, one y edge, x plus half the line width, the other y edge,
 * with both y edges multiplied by the y scale. Unflipped, the higher edge comes first; flipped,
 * the lower one. Stacked buffers write one segment per stack value, with negatives stacked
 * downward from the entry's negative total; unstacked buffers use the entry's y.
 */
package buffers;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class LineVertexBufferTest {

    private static float[] fill(int size, boolean stacked, boolean flipped, float scaleX, Entry... points) {
        LineVertexBuffer buffer = new LineVertexBuffer(size, 1, stacked);
        buffer.setLineWidth(0.5f);
        buffer.setScale(scaleX, 0.5f);
        buffer.setFlipped(flipped);
        buffer.fillFromData(new BarDataSet(Arrays.asList(points), "bars"));
        return buffer.data;
    }

    @Test
    public void fillsBarsAndStacksFromDataSet() {
        // For {-2, -3, 4} the negatives start at -5: -2 covers -5 to -3 and -3 covers -3 to 0,
        // giving -2.5/-1.5 and -1.5/0 after halving, while 4 covers 0 to 4, giving 2/0.
        float[] data = fill(20, true, false, 1f,
                new BarEntry(1, 5), new BarEntry(2, -3), new BarEntry(3, new float[]{-2, -3, 4}));
        assertArrayEquals(new float[]{
                0.75f, 2.5f, 1.25f, 0f,
                1.75f, 0f, 2.25f, -1.5f,
                2.75f, -1.5f, 3.25f, -2.5f,
                2.75f, 0f, 3.25f, -1.5f,
                2.75f, 2f, 3.25f, 0f}, data, 1e-6f);
    }

    @Test
    public void singleValueScalesOnlyTheNonzeroEdge() {
        // Unstacked, the entry {-2, 3} is drawn as its sum 1, so from 0 to 0.5; halving never
        // moves the zero edge.
        assertArrayEquals(new float[]{
                0.75f, 0f, 1.25f, 2.5f,
                1.75f, -1.5f, 2.25f, 0f,
                2.75f, 0f, 3.25f, 0.5f},
                fill(12, false, true, 1f,
                        new BarEntry(1, 5), new BarEntry(2, -3), new BarEntry(3, new float[]{-2, 3})),
                1e-6f);
    }

    @Test
    public void flippedStackOrdersEdgesAndKeepsZeroSegments() {
        // The second 0 follows the positive 4, so it is written as a flat segment at 2, not at 0.
        assertArrayEquals(new float[]{
                0.75f, 0f, 1.25f, 0f,
                0.75f, 0f, 1.25f, 2f,
                0.75f, 2f, 1.25f, 2f,
                0.75f, -1f, 1.25f, 0f},
                fill(16, true, true, 1f, new BarEntry(1, new float[]{0, 4, 0, -2})), 1e-6f);
    }

    @Test
    public void visitsEntryCountTimesScaleXAndSkipsNullEntries() {
        // A scaleX of 0.5 over four entries visits only the first two, the null one writes
        // nothing, and the rest of data stays zero; the later fill overwrites from the start.
        // Without setLineWidth the bars come out one unit wide.
        List<Entry> points = Arrays.asList(null, new BarEntry(2, 4), new BarEntry(3, 6), new BarEntry(4, 8));
        LineVertexBuffer buffer = new LineVertexBuffer(8, 1, false);
        buffer.setScale(0.5f, 1f);
        buffer.fillFromData(new BarDataSet(points, "bars"));
        assertArrayEquals(new float[]{1.5f, 4f, 2.5f, 0f, 0f, 0f, 0f, 0f}, buffer.data, 1e-6f);
        buffer.setScale(1f, 1f);
        buffer.fillFromData(new BarDataSet(points.subList(2, 4), "bars"));
        assertArrayEquals(new float[]{2.5f, 6f, 3.5f, 0f, 3.5f, 8f, 4.5f, 0f}, buffer.data, 1e-6f);
    }
}
