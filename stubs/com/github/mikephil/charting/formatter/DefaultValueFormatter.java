// Stand-in for the chart library's value formatter: writes a value with a fixed number of decimals.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class DefaultValueFormatter {

    private final int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    /**
     * The text for one value on an axis or at a data point.
     */
    public String getFormattedValue(float value) {
        // No thousands grouping here, unlike the library's pattern.
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
