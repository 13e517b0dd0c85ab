// Stand-in for the chart library's line data set: keeps its entries and label, draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

public class LineDataSet extends DataSet<Entry> {

    /** How the line runs between points. */
    public enum Mode {
        CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void H0(String label) {
        this.label = label;
    }

    public void C0(int color) {
    }

    public void d0(int color) {
    }

    public void e(DefaultValueFormatter formatter) {
    }

    public void u(float textSize) {
    }

    public void O0(boolean enabled) {
    }

    public void P0(float width) {
    }

    public void Q0(float intensity) {
    }

    public void R0(boolean enabled) {
    }

    public void S0(Mode mode) {
    }
}
