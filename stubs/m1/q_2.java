// Stand-in for the chart library's line data set: keeps its entries and label, draws nothing.
package m1;

import java.util.List;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import datasets.DataSeries;

public class q_2 extends DataSeries<c_2> {

    /** How the line runs between points. */
    public enum a_2 {
        CUBIC_BEZIER
    }

    public q_2(List<c_2> entries, String label) {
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

    public void S0(a_2 mode) {
    }
}
