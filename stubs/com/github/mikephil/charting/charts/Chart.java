// Stand-in for the chart library's base chart view: keeps its data, legend, description and no-data
// text, and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {

    /** The paint of the no-data text, the only paint this stand-in has. */
    public static final int PAINT_INFO = 7;

    private T data;
    private String noDataText;
    private final Paint infoPaint = new Paint();
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here; the library also recomputes and redraws for new data.
     */
    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    /**
     * Other ids give null here, where the library also returns its description paint.
     */
    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Tells the chart its data changed; without a renderer there is nothing to recompute.
     */
    public void notifyDataSetChanged() {
    }
}
