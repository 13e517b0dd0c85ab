// Stand-in for the chart library's base of the chart parts (legend, axes, description): takes its
// settings and draws nothing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    /**
     * Shows or hides the part.
     */
    public void setEnabled(boolean enabled) {
    }

    /**
     * Ignored; the library stores it.
     */
    public void setTextSize(float textSize) {
    }
}
