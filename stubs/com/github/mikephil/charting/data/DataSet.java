// Stand-in for the chart library's base data set: keeps its entries and label; the styling setters
// draw nothing.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    protected final List<T> entries;
    protected String label;

    public DataSet(List<T> entries, String label) {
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
