/*
 * Formats chart values with Math.round, which rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
 */
package util;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

/**
 * Writes a chart value as a whole number: 12.6 gives 13.
 */
public class NumberValueFormatter extends DefaultValueFormatter {

    public NumberValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
