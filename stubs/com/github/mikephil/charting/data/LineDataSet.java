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

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The styling setters from here on are ignored, while the library stores each one for drawing.
     */
    public void setColor(int color) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueFormatter(DefaultValueFormatter formatter) {
    }

    public void setValueTextSize(float textSize) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setLineWidth(float width) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setMode(Mode mode) {
    }
}
