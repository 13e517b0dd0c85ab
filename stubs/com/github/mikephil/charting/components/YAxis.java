// Stand-in for the chart library's y axis: takes its settings and draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
