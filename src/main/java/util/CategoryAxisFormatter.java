/*
 * Loads the three category labels once from the application context in the constructor. Each axis
 * value is then answered by rounding it to an index into those labels.
 */
package util;

import android.content.Context;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

import studio.talvatec.pelnevia.R;
import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Writes the bubble chart's x values 1, 2 and 3 as the labels of categories A, B and C. Other values
 * get no label.
 */
public class CategoryAxisFormatter extends DefaultValueFormatter {

    private final String[] labels;

    public CategoryAxisFormatter() {
        super(0);
        Context context = LwNlApplication.getAppContext();
        labels = new String[]{context.getString(R.string.grafiek_categorie_A_label), context.getString(R.string.grafiek_categorie_B_label), context.getString(R.string.grafiek_categorie_C_label)};
    }

    @Override
    public String getFormattedValue(float value) {
        // Rounding first tolerates nearby values: 1.4 gives index 0 (A), 2.6 gives index 2 (C),
        // and 0.4 gives -1, which yields the empty label.
        int index = Math.round(value) - 1;

        if (index < 0 || index >= labels.length) {
            return "";
        }

        return labels[index];
    }
}
