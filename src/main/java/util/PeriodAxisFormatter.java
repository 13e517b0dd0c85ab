package util;

import n1.c_2;

/**
 * Writes a bucket's day number (days since DateConstants.START_DATE) as its date.
 */
public class PeriodAxisFormatter extends c_2 {

    public PeriodAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return TextFormatter.formatDate(RandomUtils.fromDayNumber(Math.round(value)));
    }
}
