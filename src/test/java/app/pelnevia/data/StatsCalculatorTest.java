/*
 * Checks how StatsCalculator.loadStats sums quiz rows from the kwl table into chart points for
 * three period codes: 0 gives one point per day, 1 one point per week from the range start, and 2
 * one point per calendar month. Each point's x is the day number its bucket starts on. The count
 * series sums the rows' word counts, and the time series turns each row's 3600 seconds into 60 per
 * row on the daily chart and 1 per row on the monthly one. Rows before the range start or after
 * its end are left out.
 */
package app.pelnevia.data;

import static org.junit.Assert.assertArrayEquals;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import com.github.mikephil.charting.data.Entry;
import studio.talvatec.pelnevia.AppTestSupport;
import studio.talvatec.pelnevia.ui.LwNlApplication;
import util.RandomUtils;

@RunWith(RobolectricTestRunner.class)
public class StatsCalculatorTest extends AppTestSupport {

    @Test
    public void rowsFallIntoTheDayWeekAndMonthBucketsOfTheirPeriod() {
        settle();
        int march1 = day(2024, 3, 1);
        // 2024 is a leap year, so march1 - 1 is 29 February: it falls outside the daily and weekly
        // ranges and counts only in February of the monthly one.
        insert(march1 - 1, 1);
        insert(march1 + 3, 2);
        insert(march1 + 20, 4);
        insert(march1 + 30, 8);
        insert(day(2024, 12, 31), 16);

        StatsCalculator.loadStats(0, march1, march1 + 6);
        assertArrayEquals(new float[]{0, 1, 2, 3, 4, 5, 6}, xs(StatsCalculator.countPoints, march1), 0f);
        assertArrayEquals(new float[]{0, 0, 0, 2, 0, 0, 0}, ys(StatsCalculator.countPoints), 0f);
        assertArrayEquals(new float[]{0, 0, 0, 60, 0, 0, 0}, ys(StatsCalculator.timePoints), 0.001f);

        // The 31-day range gives buckets starting at offsets 0, 7, 14 and 21 only; the row at
        // offset 30 still adds its 8 to the last one, so that bucket runs to the range end.
        StatsCalculator.loadStats(1, march1, march1 + 30);
        assertArrayEquals(new float[]{0, 7, 14, 21}, xs(StatsCalculator.countPoints, march1), 0f);
        assertArrayEquals(new float[]{2, 0, 4, 8}, ys(StatsCalculator.countPoints), 0f);

        StatsCalculator.loadStats(2, day(2024, 1, 1), day(2024, 12, 31));
        float[] monthStarts = new float[12];
        for (int month = 1; month <= 12; month++) {
            monthStarts[month - 1] = day(2024, month, 1) - day(2024, 1, 1);
        }
        assertArrayEquals(monthStarts, xs(StatsCalculator.countPoints, day(2024, 1, 1)), 0f);
        // March collects 2 + 4 + 8 = 14 words from three rows, which is also why its time point is
        // 3.
        assertArrayEquals(new float[]{0, 1, 14, 0, 0, 0, 0, 0, 0, 0, 0, 16}, ys(StatsCalculator.countPoints), 0f);
        assertArrayEquals(new float[]{0, 1, 3, 0, 0, 0, 0, 0, 0, 0, 0, 1}, ys(StatsCalculator.timePoints), 0.001f);
    }

    private static int day(int year, int month, int dayOfMonth) {
        return RandomUtils.toDayNumber(LocalDate.of(year, month, dayOfMonth));
    }

    /** One finished quiz of the given number of category A words, an hour long. */
    private static void insert(int date, int words) {
        ContentValues row = new ContentValues();
        row.put("dt", date);
        row.put("awa", words);
        row.put("awb", 0);
        row.put("awc", 0);
        row.put("cwa", words);
        row.put("cwb", 0);
        row.put("cwc", 0);
        row.put("sec", 3600);
        LwNlApplication.database.insert("kwl", null, row);
    }

    /**
     * Subtracting the range start turns absolute day numbers back into offsets, so the expected
     * arrays need no calendar arithmetic.
     */
    private static float[] xs(List<?> points, int start) {
        float[] xs = new float[points.size()];
        for (int i = 0; i < xs.length; i++) xs[i] = ((Entry) points.get(i)).getX() - start;
        return xs;
    }

    private static float[] ys(List<?> points) {
        float[] ys = new float[points.size()];
        for (int i = 0; i < ys.length; i++) ys[i] = ((Entry) points.get(i)).getY();
        return ys;
    }
}
