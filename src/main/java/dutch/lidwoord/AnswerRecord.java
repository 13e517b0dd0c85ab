/*
 * Holds one quiz result as plain public fields, with two constructors. One is for rows read back
 * with their id and date; the other is for a fresh result, whose date prepareForSave later fills
 * with today's day number.
 */
package dutch.lidwoord;

import java.time.LocalDate;

import util.RandomUtils;

/**
 * One row of the kwl history table: the words asked and the correct answers per category A, B
 * and C, the seconds the quiz took and its day number (days since DateConstants.START_DATE).
 */
public class AnswerRecord {
    /**
     * -1 marks a record that was not read from the table; the read-back constructor replaces it
     * with the row id.
     */
    public long id = -1;
    /**
     * Stays 0 for a new record until prepareForSave runs.
     */
    public int date;
    public int countA;
    public int countB;
    public int countC;
    public int correctA;
    public int correctB;
    public int correctC;
    public int duration;

    /**
     * A record read back from the kwl table.
     */
    public AnswerRecord(long id, int date, int countA, int countB, int countC,
                        int correctA, int correctB, int correctC, int duration) {
        // The counts are assigned through the seven-argument constructor first, so only that
        // constructor ever sets them; id and date are set afterwards.
        this(countA, countB, countC, correctA, correctB, correctC, duration);
        this.id = id;
        this.date = date;
    }

    /**
     * A new record of a finished quiz; its date is set by prepareForSave.
     */
    public AnswerRecord(int countA, int countB, int countC,
                        int correctA, int correctB, int correctC, int duration) {
        this.countA = countA;
        this.countB = countB;
        this.countC = countC;
        this.correctA = correctA;
        this.correctB = correctB;
        this.correctC = correctC;
        this.duration = duration;
    }

    /**
     * Dates the record today.
     */
    public void prepareForSave() {
        date = RandomUtils.toDayNumber(LocalDate.now());
    }
}
