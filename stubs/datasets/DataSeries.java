// Stand-in for the chart library's base data set: keeps its entries and label; the styling setters
// draw nothing.
package datasets;

import java.util.List;

import m1.c_2;

public abstract class DataSeries<T extends c_2> {

    protected final List<T> entries;
    protected String label;

    public DataSeries(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** The entry count. */
    public int i0() {
        return getEntryCount();
    }

    public void D0(int... colors) {
    }

    public void F0(boolean enabled) {
    }

    public void G0(float size) {
    }
}
