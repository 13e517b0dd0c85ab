package util;

import n1.c_2;

/**
 * Writes a chart value as a whole number: 12.6 gives 13.
 */
public class NumberValueFormatter extends c_2 {

    public NumberValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
