package util;

import n1.c_2;

/**
 * Writes a test result as a whole percentage: 87.5 gives 88%.
 */
public class TestResultValueFormatter extends c_2 {

    public TestResultValueFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) + "%";
    }
}
