/*
 * Rounds the axis value to a day number, turns it into a date with RandomUtils.fromDayNumber and
 * writes it through TextFormatter.formatDate as dd-MM-yyyy.
 */
package util;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

/**
 * Writes a bucket's day number (days since DateConstants.START_DATE) as its date.
 */
public class PeriodAxisFormatter extends DefaultValueFormatter {

    public PeriodAxisFormatter() {
        super(0);
    }

    @Override
    public String getFormattedValue(float value) {
        return TextFormatter.formatDate(RandomUtils.fromDayNumber(Math.round(value)));
    }
}
