// Stand-in for the chart library's pie chart view: keeps its data and centre text, answers the slice
// angles from the data set's entries, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {

    private CharSequence centerText;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One angle per entry, proportional to its value, together 360 degrees. No data or a zero total
     * gives no slice and so no angle.
     */
    public float[] getDrawAngles() {
        // Angles are worked out on each call from the current entries. The library instead returns
        // angles it stored at its last notifyDataSetChanged.
        PieData data = getData();

        if (data == null) {
            return new float[0];
        }

        PieDataSet dataSet = data.getDataSet();
        int count = dataSet.getEntryCount();
        float total = 0f;

        for (int i = 0; i < count; i++) {
            total += dataSet.getEntryForIndex(i).getY();
        }

        if (total <= 0f) {
            return new float[0];
        }

        float[] angles = new float[count];

        for (int i = 0; i < count; i++) {
            // Entries 1, 1 and 2 give a total of 4 and angles of 90, 90 and 180.
            angles[i] = dataSet.getEntryForIndex(i).getY() / total * 360f;
        }

        return angles;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setHoleRadius(float percent) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    /**
     * Animation of the given lengths; the stand-in does not animate.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    /**
     * Highlights the given values; null clears them. The stand-in highlights nothing.
     */
    public void highlightValues(Object[] highlights) {
    }
}
