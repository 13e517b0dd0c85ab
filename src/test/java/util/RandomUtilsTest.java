/*
 * Checks RandomUtils.shiftRange. With both flags false it returns the range ending today: 7 or 31
 * days for periods 0 and 1, and the calendar year for period 2. The fourth flag steps a range
 * later and the fifth steps it earlier.
 */
package util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.time.LocalDate;

public class RandomUtilsTest {

    @Test
    public void shiftRangeGivesTodaysRangeAndTheOnesBeforeAndAfterPerPeriod() {
        int today = RandomUtils.toDayNumber(LocalDate.now());
        for (int[] periodAndLength : new int[][]{{0, 7}, {1, 31}}) {
            int period = periodAndLength[0];
            int length = periodAndLength[1];
            int[] now = RandomUtils.shiftRange(period, 0, 100, false, false);
            assertArrayEquals(new int[]{today - length + 1, today}, now);
            // Stepping back one period moves [T-6, T] to [T-13, T-7].
            int[] before = RandomUtils.shiftRange(period, now[0], now[1], false, true);
            assertArrayEquals(new int[]{today - 2 * length + 1, today - length}, before);
            assertArrayEquals(now, RandomUtils.shiftRange(period, before[0], before[1], true, false));
        }

        int year = LocalDate.now().getYear();
        assertArrayEquals(years(year, year), RandomUtils.shiftRange(2, 0, 100, false, false));
        int[] leapYear = years(2024, 2024);
        // 2024 has 366 days, yet its neighbours must still be the whole of 2023 and 2025.
        assertArrayEquals(years(2023, 2023), RandomUtils.shiftRange(2, leapYear[0], leapYear[1], false, true));
        assertArrayEquals(years(2025, 2025), RandomUtils.shiftRange(2, leapYear[0], leapYear[1], true, false));
    }

    private static int[] years(int first, int last) {
        return new int[]{RandomUtils.toDayNumber(LocalDate.of(first, 1, 1)), RandomUtils.toDayNumber(LocalDate.of(last, 12, 31))};
    }
}
