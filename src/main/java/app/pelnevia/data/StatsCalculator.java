/*
 * Turns answer records stored between two day numbers into MPAndroidChart entries and a few
 * summary figures. loadStats runs reset, then buildBuckets, then accumulate once per record read
 * through WordDao, then computeStats. The buckets must exist before accumulate because bucketIndex
 * reads bucketEnds. Per-bucket counts and durations sit in 13-slot arrays, and periodCount says
 * how many slots are in use. The public lists are rebuilt on each load, and busy and ready tell
 * callers when they are filled.
 */
package app.pelnevia.data;

import android.database.Cursor;

import java.time.LocalDate;
import java.util.ArrayList;

import dutch.lidwoord.AnswerRecord;

import util.RandomUtils;
import util.SplineInterpolator;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import studio.talvatec.pelnevia.R;
import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Builds statistics series from stored answer records.
 */
public abstract class StatsCalculator {

    private static Cursor cursor;

    /** Percentage series. */
    public static ArrayList percentPoints = new ArrayList();

    /** Smoothed percentage series. */
    public static ArrayList smoothedPercents = new ArrayList();

    /** Count series. */
    public static ArrayList countPoints = new ArrayList();

    /** Smoothed count series. */
    public static ArrayList smoothedCounts = new ArrayList();

    /** Word count per category, as pie entries with the category label. */
    public static ArrayList categoryCounts = new ArrayList();

    /** Total item count. */
    public static float totalCount = 0;

    /** Per category 1..3: percent correct, with the word count as bubble size. */
    public static ArrayList categoryResults = new ArrayList();

    /** Time spent per bucket. */
    public static ArrayList timePoints = new ArrayList();

    /** Smoothed time spent per bucket. */
    public static ArrayList smoothedTimes = new ArrayList();

    /** Time per answer per bucket. */
    public static ArrayList ratePoints = new ArrayList();

    /** Smoothed time per answer per bucket. */
    public static ArrayList smoothedRates = new ArrayList();

    /** Accuracy percentage. */
    public static int accuracyPercent = 0;

    /** Total time spent, in minutes or hours. */
    public static int totalTime = 0;

    /** Average time per answer, in seconds. */
    public static float averageSeconds = 0;

    /**
     * Number of buckets in use. It is 1 after reset and at least 1 after any bucket build, so
     * interpolate never divides by zero.
     */
    private static int periodCount = 1;

    /**
     * First and last day number of each bucket; chart entries use the start as x value.
     */
    private static int[] bucketStarts = new int[13];

    private static int[] bucketEnds = new int[13];

    /**
     * Per-bucket correct and total answer counts for categories A, B and C, filled by accumulate.
     */
    private static int[] correctA = new int[13];

    private static int[] correctB = new int[13];

    private static int[] correctC = new int[13];

    private static int[] totalA = new int[13];

    private static int[] totalB = new int[13];

    private static int[] totalC = new int[13];

    private static int[] durations = new int[13];

    private static int totalDuration = 0;

    private static int totalCorrect = 0;

    /** True while loading. */
    public static boolean busy = false;

    /** True after loading. */
    public static boolean ready = false;

    /**
     * Period codes map to nextBucketStart steps: 0 is daily, 1 weekly (7), 2 monthly (4). Any other
     * value gives one bucket over the whole range.
     */
    private static void buildBuckets(int period, int start, int end) {
        // Period 0 passes its own value 0 as step, which nextBucketStart reads as one day.
        switch (period) {
            case 0:
                buildBucketRanges(start, end, period);
                break;

            case 1:
                buildBucketRanges(start, end, 7);
                break;

            case 2:
                buildBucketRanges(start, end, 4);
                break;

            default:
                setSingleBucket(start, end);
                break;
        }
    }

    private static int bucketIndex(AnswerRecord record) {
        int index = 0;
        boolean inRange = false;

        // With one bucket every record goes to index 0. Otherwise a record lands in the first
        // bucket whose end is on or after its date. Dates before the first start fall in bucket 0,
        // and dates after the last end fall in the last bucket.
        if (periodCount != 1) {
            for (int i = 0; i < periodCount; i++) {
                if (record.date <= bucketEnds[i]) {
                    inRange = true;
                    index = i;
                    break;
                }
            }

            if (!inRange) {
                index = periodCount - 1;
            }
        }

        return index;
    }

    /**
     * values holds totals at 0..2 and correct counts at 3..5, so index 0..2 picks a category.
     * Total 20 with 15 correct gives 75; a zero total gives 0.
     */
    private static float ratioFor(float[] values, int index) {
        float ratio = 0;
        float sum = values[index];

        if (sum > 0) {
            float answered = values[index + 3];
            ratio = answered * 100.0f / sum;
        }

        return ratio;
    }

    private static float[] percentsFor(int bucket) {
        float[] values = new float[2];
        // Totals of 20 with 15 correct give {75, 25} for the stacked bar; an empty bucket gives
        // {0, 0}.
        int sum = totalA[bucket] + totalB[bucket] + totalC[bucket];

        if (sum > 0) {
            float correct = (float) (correctA[bucket] + correctB[bucket] + correctC[bucket]) / sum * 100.0f;
            values[0] = correct;
            values[1] = 100 - correct;
        }

        return values;
    }

    private static double[] smoothCounted(double[] correct, double[] wrong) {
        int size = correct.length;
        double sum = 0.0;
        int samples = 0;

        for (int i = 0; i < size; i++) {
            // Buckets without answers get the mean percent of the answered ones before
            // interpolation, e.g. {80, empty, 60} becomes {80, 70, 60}.
            if (correct[i] + wrong[i] > 0.0) {
                samples++;
                sum = sum + correct[i];
            }
        }

        double mean = samples > 0 ? (sum / samples) : 0.0;
        double[] smoothed = new double[size];

        for (int i = 0; i < size; i++) {
            if (correct[i] + wrong[i] > 0.0) {
                smoothed[i] = correct[i];
            } else {
                smoothed[i] = mean;
            }
        }

        return interpolate(smoothed);
    }

    private static double[] smoothAverage(double[] values) {
        int size = values.length;
        double sum = 0.0;
        int samples = 0;

        for (int i = 0; i < size; i++) {
            // Here a value of 0 counts as missing and is replaced by the mean of the positive
            // values.
            if (values[i] > 0.0) {
                samples++;
                sum = sum + values[i];
            }
        }

        double mean = samples > 0 ? (sum / samples) : 0.0;
        double[] smoothed = new double[size];

        for (int i = 0; i < size; i++) {
            if (values[i] > 0.0) {
                smoothed[i] = values[i];
            } else {
                smoothed[i] = mean;
            }
        }

        return interpolate(smoothed);
    }

    private static double[] interpolate(double[] values) {
        double[] output = new double[periodCount];

        // Fewer than three points give a flat line at their mean. From three on, a spline is
        // fitted through (i, value) for i = 0..periodCount-1 and read back at those same
        // positions.
        if (periodCount < 3) {
            double sum = 0.0;

            for (int i = 0; i < periodCount; i++) {
                sum = sum + values[i];
            }

            double mean = sum / periodCount;

            for (int i = 0; i < periodCount; i++) {
                output[i] = mean;
            }
        } else {
            double[] x = new double[periodCount];

            for (int i = 0; i < periodCount; i++) {
                x[i] = i;
            }

            SplineInterpolator spline = new SplineInterpolator(x, values);

            for (int i = 0; i < periodCount; i++) {
                output[i] = spline.valueAt(x[i]);
            }
        }

        return output;
    }

    /**
     * Day numbers go through RandomUtils to a LocalDate and back, so one step is one calendar
     * month rather than a fixed number of days.
     */
    private static int nextMonthIndex(int date) {
        LocalDate d = RandomUtils.fromDayNumber(date);
        LocalDate nextDate = d.plusMonths(1);

        return RandomUtils.toDayNumber(nextDate);
    }

    private static void reset() {
        percentPoints.clear();
        smoothedPercents.clear();
        countPoints.clear();
        smoothedCounts.clear();
        categoryCounts.clear();
        totalCount = 0;
        categoryResults.clear();
        timePoints.clear();
        smoothedTimes.clear();
        ratePoints.clear();
        smoothedRates.clear();
        accuracyPercent = 0;
        totalTime = 0;
        averageSeconds = 0;
        periodCount = 1;

        for (int i = 0; i < 13; i++) {
            bucketStarts[i] = 0;
            bucketEnds[i] = 0;
            correctA[i] = 0;
            correctB[i] = 0;
            correctC[i] = 0;
            totalA[i] = 0;
            totalB[i] = 0;
            totalC[i] = 0;
            durations[i] = 0;
        }

        totalDuration = 0;
        totalCorrect = 0;
    }

    private static void setSingleBucket(int start, int end) {
        periodCount = 1;
        bucketStarts[0] = start;
        bucketEnds[0] = end;
    }

    /**
     * Splits start..end into consecutive ranges, stepping by nextBucketStart. A start after end
     * yields a single reversed bucket.
     */
    private static void buildBucketRanges(int start, int end, int step) {
        // Local arrays are filled first and copied to the fields at the end; like the fields, they
        // have 13 slots.
        int[] dateStarts = new int[13];
        int[] dateEnds = new int[13];
        int lastStart = -1;

        // A reversed range sets lastStart to end, so the loop is skipped and one bucket remains.
        if (start > end) {
            dateStarts[0] = start;
            dateEnds[0] = end;

            lastStart = end;
        } else {
            dateStarts[0] = start;
        }

        int next = 0;
        int current = start;

        // Trace for weeks, start 0, end 30: buckets 0-6, 7-13 and 14-20 close. At 21 only 9 days
        // remain, under 14, so the last bucket is 21-30 and periodCount is 4.
        while (!(lastStart >= end)) {
            current = nextBucketStart(step, current);

            // The step passed end, so the open bucket is closed at end and the loop stops through
            // lastStart below.
            if (current > end) {
                dateEnds[next] = end;
            } else {
                dateEnds[next] = current - 1;
                next++;
                dateStarts[next] = current;

                if (current == end) {
                    dateEnds[next] = end;
                } else {

                    // A short remaining week range is merged into the last bucket
                    if (step == 7) {
                        if ((end - current) < 14) {
                            dateEnds[next] = end;
                            lastStart = end;
                        }
                    }

                    // continue skips the lastStart update, so the loop goes on. For months, fewer
                    // than 59 days left makes the new bucket the last one, running to end.
                    if (step != 4 || (end - current) >= 59) {
                        continue;
                    }

                    dateEnds[next] = end;
                }
            }

            // Reached only when the range is finished; the loop test then ends the loop.
            lastStart = end;
        }

        periodCount = next + 1;

        for (int i = 0; i < periodCount; i++) {
            bucketStarts[i] = dateStarts[i];
            bucketEnds[i] = dateEnds[i];
        }
    }

    /**
     * ready is only cleared when no load is running; loadStats sets ready itself at its end.
     */
    public static void clearReady() {
        if (!busy) {
            ready = false;
        }
    }

    private static void computeStats(int period) {
        double[] percents = new double[periodCount];
        double[] misses = new double[periodCount];
        double[] counted = new double[periodCount];
        double[] times = new double[periodCount];
        double[] rates = new double[periodCount];

        // Totals per category at 0..2 and correct counts at 3..5 over all buckets, the layout
        // ratioFor expects.
        float[] sums = new float[6];

        for (int i = 0; i < periodCount; i++) {
            float[] values = percentsFor(i);

            percentPoints.add(new BarEntry(bucketStarts[i], values));

            percents[i] = values[0];
            misses[i] = values[1];

            int sum = totalA[i] + totalB[i] + totalC[i];

            counted[i] = sum;
            countPoints.add(new BarEntry(bucketStarts[i], sum));
            totalCount = totalCount + sum;

            sums[0] = sums[0] + totalA[i];
            sums[1] = sums[1] + totalB[i];
            sums[2] = sums[2] + totalC[i];
            sums[3] = sums[3] + correctA[i];
            sums[4] = sums[4] + correctB[i];
            sums[5] = sums[5] + correctC[i];

            // Time is in minutes, or in hours for period 2. Rate is seconds per answer, and 0 for
            // an empty bucket.
            times[i] = timeInUnits(durations[i], period);

            timePoints.add(new BarEntry(bucketStarts[i], (float) times[i]));

            rates[i] = durationRatio(counted[i], i);

            ratePoints.add(new BarEntry(bucketStarts[i], (float) rates[i]));
        }

        // Both arrays are passed so a bucket with answers but 0% correct still counts as data.
        double[] percentsSmoothed = smoothCounted(percents, misses);
        double[] countedSmoothed = smoothAverage(counted);
        double[] timeSmoothed = smoothAverage(times);
        double[] rateSmoothed = smoothAverage(rates);

        for (int i = 0; i < periodCount; i++) {
            smoothedPercents.add(new Entry(bucketStarts[i], (float) percentsSmoothed[i]));
            smoothedCounts.add(new Entry(bucketStarts[i], (float) countedSmoothed[i]));
            smoothedTimes.add(new Entry(bucketStarts[i], (float) timeSmoothed[i]));
            smoothedRates.add(new Entry(bucketStarts[i], (float) rateSmoothed[i]));

            totalDuration = totalDuration + durations[i];
        }

        String aLabel = LwNlApplication.getAppContext().getString(R.string.grafiek_categorie_A_label);

        categoryCounts.add(new PieEntry(sums[0], aLabel));

        String bLabel = LwNlApplication.getAppContext().getString(R.string.grafiek_categorie_B_label);

        categoryCounts.add(new PieEntry(sums[1], bLabel));

        String cLabel = LwNlApplication.getAppContext().getString(R.string.grafiek_categorie_C_label);

        categoryCounts.add(new PieEntry(sums[2], cLabel));

        totalCount = sums[0] + sums[1] + sums[2];

        categoryResults.add(new BubbleEntry(1F, ratioFor(sums, 0), sums[0]));
        categoryResults.add(new BubbleEntry(2F, ratioFor(sums, 1), sums[1]));
        categoryResults.add(new BubbleEntry(3F, ratioFor(sums, 2), sums[2]));

        totalCorrect = (int) sums[3] + (int) sums[4] + (int) sums[5];

        // When nothing was answered, both figures keep their reset value 0. Example: 15 correct of
        // 20 gives 75%; 125 s over 20 words gives round(62.5) / 10 = 6.3 s.
        if (totalCount > 0) {
            accuracyPercent = Math.round(totalCorrect / totalCount * 100.0f);
            averageSeconds = (int) Math.round(totalDuration * 10.0 / totalCount) / 10.0f;
        }

        // Same unit as the time bars: 7200 s is 120 minutes for periods other than 2, and 2 hours
        // for period 2.
        totalTime = (int) Math.round(timeInUnits(totalDuration, period));
    }

    private static void accumulate(AnswerRecord record) {
        int index = bucketIndex(record);

        totalA[index] += record.countA;
        totalB[index] += record.countB;
        totalC[index] += record.countC;
        correctA[index] += record.correctA;
        correctB[index] += record.correctB;
        correctC[index] += record.correctC;
        durations[index] += record.duration;
    }

    /**
     * Loads statistics for the selected period.
     *
     * @param period bucket mode
     * @param startDate start date
     * @param endDate end date
     */
    public static void loadStats(int period, int startDate, int endDate) {
        busy = true;
        ready = false;
        reset();
        buildBuckets(period, startDate, endDate);

        cursor = WordDao.queryKwlBetween(startDate, endDate);

        // An empty result still runs computeStats, giving zero bars and zero summary values.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                AnswerRecord record = WordDao.readKwl(cursor);

                accumulate(record);

                cursor.moveToNext();
            }
        }

        cursor.close();
        computeStats(period);

        ready = true;
        busy = false;
    }

    /**
     * Any other step returns -1.
     */
    private static int nextBucketStart(int step, int current) {
        int bucket = -1;

        // 0 steps by day, 4 by month, 7 by week
        switch (step) {
            case 0:
                bucket = current + 1;
                break;

            case 4:
                bucket = nextMonthIndex(current);
                break;

            case 7:
                bucket = current + 7;
                break;
        }

        return bucket;
    }

    /**
     * 120 s over 40 answers gives 3; a bucket without answers gives 0.
     */
    private static double durationRatio(double total, int bucket) {
        double ratio = 0.0;

        if (total > 0.0) {
            ratio = durations[bucket] / total;
        }

        return ratio;
    }

    private static double timeInUnits(int seconds, int period) {
        double value = 0.0;
        double divisor = 60.0;

        switch (period) {
            case 0:
                value = seconds / divisor;
                break;

            case 1:
            default:
                value = seconds / divisor;
                break;

            case 2:
                divisor = 3600.0;
                value = seconds / divisor;
                break;
        }

        return value;
    }
}
