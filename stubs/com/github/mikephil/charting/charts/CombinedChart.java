// Stand-in for the chart library's combined bar and line chart view: keeps its data, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import m1.m_2;

public class CombinedChart extends AxisChart<m_2> {

    public enum DrawOrder {
        BAR, LINE
    }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
    }
}
