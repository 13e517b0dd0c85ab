/*
 * Draws bounded integers from RandomSource.DEFAULT and converts between dates and day numbers.
 * shiftRange builds chart ranges from those numbers, so stepping a period back or forward is plain
 * integer arithmetic.
 */
package util;

import java.time.LocalDate;

import dutch.lidwoord.DateConstants;

import util.random.RandomSource;

/**
 * Random numbers and day numbers. A day number counts the days since DateConstants.START_DATE.
 */
public abstract class RandomUtils {

    /**
     * Both ends are included: randomInt(0, 2) gives 0, 1 or 2.
     */
    public static int randomInt(int min, int max) {
        // The bound is max - min + 1, so max must not be below min; randomInt(3, 3) gives 3
        // because the draw must be 0.
        return min + RandomSource.DEFAULT.nextInt(max - min + 1);
    }

    public static int toDayNumber(LocalDate date) {
        // Dates before START_DATE give negative day numbers.
        return (int) (date.toEpochDay() - DateConstants.START_DATE.toEpochDay());
    }

    public static LocalDate fromDayNumber(int dayNumber) {
        return DateConstants.START_DATE.plusDays(dayNumber);
    }

    /**
     * Returns {start, end} as day numbers. Period 0 is 7 days, 2 a calendar year and any other
     * period 31 days. With neither flag it is the range that ends today (for a year: this year);
     * with later the range just after start..end, with earlier the one just before it.
     */
    public static int[] shiftRange(int period, int start, int end, boolean later, boolean earlier) {
        if (period == 2) {
            int year = LocalDate.now().getYear();
            // later is checked first, so if both flags are set the range moves forward. The year
            // comes from start alone, even when start..end is not a whole year.
            if (later) {
                year = fromDayNumber(start).getYear() + 1;
            } else if (earlier) {
                year = fromDayNumber(start).getYear() - 1;
            }
            return new int[]{toDayNumber(LocalDate.of(year, 1, 1)), toDayNumber(LocalDate.of(year, 12, 31))};
        }
        // A month is a fixed 31 days, not a calendar month. With start = 70 and end = 100, later
        // gives last = 131 and the range 101..131, while earlier gives last = 69 and the range
        // 39..69.
        int length = (period == 0) ? 7 : 31;
        int last = toDayNumber(LocalDate.now());
        if (later) {
            last = end + length;
        } else if (earlier) {
            last = start - 1;
        }
        return new int[]{last - length + 1, last};
    }
}
