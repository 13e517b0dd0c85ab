// Stand-in for the chart library's value formatter: writes a value with a fixed number of decimals.
package n1;

import java.util.Locale;

public class c_2 {

    private final int digits;

    public c_2(int digits) {
        this.digits = digits;
    }

    /**
     * The text for one value on an axis or at a data point.
     */
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%." + digits + "f", value);
    }
}
