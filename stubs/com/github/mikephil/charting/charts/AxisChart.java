// Stand-in for the chart library's base of the charts with an x axis and two y axes: keeps the axes,
// draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import l1.g_2;
import l1.h_2;

public abstract class AxisChart<T> extends Chart<T> {

    private final g_2 xAxis = new g_2();
    private final h_2 axisLeft = new h_2();
    private final h_2 axisRight = new h_2();

    public AxisChart(Context context) {
        super(context);
    }

    public AxisChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public g_2 getXAxis() {
        return xAxis;
    }

    public h_2 getAxisLeft() {
        return axisLeft;
    }

    public h_2 getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Animation of the given length; the stand-in does not animate.
     */
    public void g(int durationMillis) {
    }

    /**
     * Extra offsets around the chart.
     */
    public void v(float left, float top, float right, float bottom) {
    }
}
