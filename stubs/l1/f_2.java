// Stand-in for the chart library's legend entry: holds what it is made with.
package l1;

import android.graphics.DashPathEffect;

public class f_2 {

    public final String label;
    public final e_2.c_2 form;
    public final float formSize;
    public final float formLineWidth;
    public final DashPathEffect formLineDashEffect;
    public final int formColor;

    public f_2(String label, e_2.c_2 form, float formSize, float formLineWidth, DashPathEffect formLineDashEffect, int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect;
        this.formColor = formColor;
    }
}
