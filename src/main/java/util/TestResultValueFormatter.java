/*
 * Rounds the value with Math.round and appends a percent sign. BubbleValueFormatter inherits this
 * behaviour unchanged.
 */
package util;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

/**
 * Writes a test result as a whole percentage: 87.5 gives 88%.
 */
public class TestResultValueFormatter extends DefaultValueFormatter {

    public TestResultValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) + "%";
    }
}
