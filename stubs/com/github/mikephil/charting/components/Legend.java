// Stand-in for the chart library's legend: keeps the entries given to it, draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** Shape drawn before a legend label. */
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    private LegendEntry[] entries = new LegendEntry[0];

    /**
     * Drops the entries set through setCustom.
     */
    public void resetCustom() {
        // Leaves no entries here, while the library goes back to entries built from the chart
        // data.
        entries = new LegendEntry[0];
    }

    public void setCustom(LegendEntry[] entries) {
        this.entries = entries;
    }

    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setWordWrapEnabled(boolean enabled) {
    }

    public void setDrawInside(boolean enabled) {
    }

    public void setXEntrySpace(float space) {
    }

    public void setXOffset(float offset) {
    }

    public void setYOffset(float offset) {
    }
}
