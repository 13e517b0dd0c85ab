/*
 * Builds one quiz as a list of WordEntry objects kept in static fields, so only one session exists
 * at a time and each call replaces the last. generateSession resets all state and checks for mode
 * 0..4 and a count of 10..50. It then splits the count into per-category targets plus a target of
 * bookmarked extras, and draws random database words until the targets are met. Callers read
 * selected, resultCount and the flags afterwards. isReady combines hasResult with complete, which
 * only markComplete sets.
 */
package app.pelnevia.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dutch.lidwoord.WordEntry;

import util.RandomUtils;

/**
 * Builds and stores quiz sessions.
 */
public abstract class QuizSession {

    /**
     * Shared by loadCandidates and loadExtras; each closes it after reading its rows.
     */
    private static Cursor cursor;

    /**
     * Percent of the non-extra words that goes to category 0, indexed by mode. Together with
     * shareB and shareC each mode adds to 100, e.g. mode 1 gives 50/50/0 and mode 3 gives 0/50/50.
     */
    private static final float[] shareA = {100, 50, 0, 0, 0};

    private static final float[] shareB = {0, 50, 100, 50, 0};

    private static final float[] shareC = {0, 0, 0, 50, 100};

    /**
     * Set by an out-of-range mode or count; it skips all drawing and makes resultCount 0.
     */
    private static boolean invalid = false;

    /**
     * Cleared when a valid session is built; isReady returns it while hasResult holds.
     */
    private static boolean complete = false;

    /**
     * Words of the mode's categories read by loadCandidates; the draw loop removes each one it
     * visits, and candidateCount follows its size.
     */
    private static ArrayList candidates = new ArrayList();

    private static int candidateCount = 0;

    /**
     * Bookmarked words read by loadExtras; drawing does not remove from it.
     */
    private static ArrayList extras = new ArrayList();

    private static int extraCount = 0;

    private static int total = 10;

    /**
     * Per-category targets from computeTargets; targetTotal is their sum and decides whether
     * candidates are loaded.
     */
    private static int targetA = 0;

    private static int targetB = 0;

    private static int targetC = 0;

    private static int targetTotal = 0;

    private static int extraTarget = 0;

    private static int chosen = 0;

    /**
     * Words taken so far per category; the draw loop stops once all three equal their targets.
     */
    private static int pickedA = 0;

    private static int pickedB = 0;

    private static int pickedC = 0;

    private static int extraPicked = 0;

    private static StringBuilder scratchA = new StringBuilder(1);

    private static int counter = 0;

    private static StringBuilder scratchB = new StringBuilder(1);

    private static List seen = new ArrayList();

    /** Selected words. */
    public static ArrayList selected = new ArrayList();

    /** Summary text. */
    public static StringBuilder summary = new StringBuilder(20);

    /** Selected count. */
    public static int resultCount = 25;

    /** True after a session was built. */
    public static boolean hasResult = false;

    /** True while building. */
    public static boolean busy = false;

    /** True when building finished. */
    public static boolean done = false;

    /**
     * Builds a new quiz session.
     *
     * @param bookmarks draw from the bookmarked words
     * @param allWords with bookmarks, draw half of the words from the words not bookmarked
     * @param mode mode index
     * @param requested requested count
     */
    public static void generateSession(boolean bookmarks, boolean allWords, int mode, int requested) {
        // busy and done bracket the whole build for callers that poll them; reset runs first so
        // nothing from the last session remains.
        busy = true;
        done = false;
        reset();

        // The mode range matches the five entries of the share arrays.
        if (mode < 0 || mode > 4) {
            invalid = true;
        } else {
            if (requested < 10 || requested > 50) {
                invalid = true;
            }
        }

        if (!invalid) {
            computeTargets(bookmarks, allWords, mode, requested);

            if (targetTotal > 0) {
                loadCandidates(mode);
            }

            if (candidateCount > 0) {
                // Start index is random between 0 and the last index; the same bounds are
                // recomputed after each removal.
                int pickedIndex = RandomUtils.randomInt(0, candidateCount - 1);
                boolean needed = false;
                int j = 0;

                // Draws without repeats until each category count equals its target or the
                // candidates run out. A word is skipped when its category is full or its id is
                // already selected.
                do {
                    int category = ((WordEntry) candidates.get(pickedIndex)).categoryIndex;

                    switch (category) {
                        case 0:
                            needed = pickedA < targetA;
                            break;

                        case 1:
                            needed = pickedB < targetB;
                            break;

                        case 2:
                            needed = pickedC < targetC;
                            break;

                        default:
                            needed = false;
                            break;
                    }

                    if (needed) {
                        // Only category words are in selected at this point, since extras are
                        // added after this loop. A candidate whose id is already selected is
                        // rejected.
                        j = selected.size();

                        if (j > 0) {
                            long id = ((WordEntry) candidates.get(pickedIndex)).id;

                            for (int index = 0; index < j; index++) {
                                if (((WordEntry) selected.get(index)).id == id) {
                                    needed = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (needed) {
                        selected.add(candidates.get(pickedIndex));
                        chosen++;

                        switch (((WordEntry) candidates.get(pickedIndex)).categoryIndex) {
                            case 0:
                                pickedA++;
                                break;

                            case 1:
                                pickedB++;
                                break;

                            case 2:
                                pickedC++;
                                break;
                        }
                    }

                    // Every visited candidate is removed, picked or not, so the loop makes at most
                    // as many passes as there were candidates.
                    candidates.remove(pickedIndex);
                    candidateCount--;
                    // Math.max keeps the upper bound at 0 once the list is empty; the loop test
                    // then ends the loop before that index is used.
                    pickedIndex = RandomUtils.randomInt(0, Math.max(candidateCount - 1, 0));
                } while (candidateCount > 0 && !(targetA == pickedA && targetB == pickedB && targetC == pickedC));
            }

            // If candidates ran out first, chosen is below the request and resultCount reports the
            // smaller number.
            if (extraTarget > 0) {
                loadExtras();
            }

            if (extraCount > 0) {
                // Extras are drawn with replacement, so the same bookmarked word can be added more
                // than once. The loop stops only when extraPicked equals extraTarget.
                int pickedIndex = RandomUtils.randomInt(0, extraCount - 1);

                do {
                    selected.add(extras.get(pickedIndex));
                    chosen++;
                    extraPicked++;

                    pickedIndex = RandomUtils.randomInt(0, extraCount - 1);
                } while (extraTarget != extraPicked);
            }

        }

        // An invalid request leaves hasResult false from reset, so isReady returns true. A valid
        // one sets complete false, so isReady returns false until markComplete.
        if (invalid) {
            resultCount = 0;
        } else {
            resultCount = chosen;
            hasResult = true;
            complete = false;
        }

        done = true;
        busy = false;
    }

    /**
     * With bookmarks and allWords, round(requested / 2) goes to bookmarked extras and the rest is
     * split by mode. bookmarks alone sends everything to extras.
     */
    private static void computeTargets(boolean bookmarks, boolean allWords, int mode, int requested) {
        // Example with bookmarks and allWords, mode 1, requested 25: extraTarget = round(12.5) =
        // 13, amount is 12, targets are 6/6/0 and diff is 0.
        float amount = requested;

        if (bookmarks && allWords) {
            extraTarget = Math.round(amount / 2);
            amount = amount - extraTarget;
        } else if (bookmarks) {
            extraTarget = requested;
            amount = 0;
        } else {
            extraTarget = 0;
        }

        // Each share is rounded separately, so the sum can drift from requested.
        if (amount > 0) {
            targetA = Math.round(shareA[mode] * amount / 100);
            targetB = Math.round(shareB[mode] * amount / 100);
            targetC = Math.round(shareC[mode] * amount / 100);
            total = requested;

            // Drift goes to the first target larger than its size, else to extras. Example without
            // bookmarks, mode 1, requested 11: round(5.5) gives 6 and 6, diff is -1, so targetA
            // becomes 5.
            int diff = total - (targetA + targetB + targetC + extraTarget);

            if (diff != 0) {
                if (targetA > Math.abs(diff)) {
                    targetA = targetA + diff;
                } else if (targetB > Math.abs(diff)) {
                    targetB = targetB + diff;
                } else if (targetC > Math.abs(diff)) {
                    targetC = targetC + diff;
                } else {
                    extraTarget = extraTarget + diff;
                }
            }

        } else {
            targetA = 0;
            targetB = 0;
            targetC = 0;
        }

        targetTotal = targetA + targetB + targetC;
    }

    /**
     * busy, done and complete are not touched here.
     */
    private static void reset() {
        invalid = false;
        candidates.clear();
        candidateCount = 0;
        extras.clear();
        extraCount = 0;
        selected.clear();
        total = 10;
        targetA = 0;
        targetB = 0;
        targetC = 0;
        targetTotal = 0;
        extraTarget = 0;
        pickedA = 0;
        pickedB = 0;
        pickedC = 0;
        extraPicked = 0;
        scratchA.setLength(0);
        seen.clear();
        chosen = 0;
        scratchB.setLength(0);
        hasResult = false;
        summary.setLength(0);
    }

    /**
     * Checks whether the current result is finished.
     *
     * @return true when done or empty
     */
    public static boolean isReady() {
        // Ready when there is no result to finish, or after markComplete on the current one.
        if (!hasResult) {
            return true;
        } else {
            return complete;
        }
    }

    private static void loadExtras() {
        // A null cursor leaves extras empty, so no extras are drawn.
        cursor = WordDao.queryBookmarked();

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    WordEntry w = WordDao.readWord(cursor);
                    extras.add(w);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        extraCount = extras.size();
    }

    private static void loadCandidates(int mode) {
        // Modes map to categories as 0 to 0, 1 to 0 and 1, 2 to 1, 3 to 1 and 2, and 4 to 2. These
        // are the categories with a nonzero share. filterB stays -1 for one-category modes.
        int filterA = -1;
        int filterB = -1;

        switch (mode) {
            case 0:
                filterA = 0;
                break;

            case 1:
                filterA = 0;
                filterB = 1;
                break;

            case 2:
                filterA = 1;
                break;

            case 3:
                filterA = 1;
                filterB = 2;
                break;

            case 4:
                filterA = 2;
                break;
        }

        cursor = WordDao.queryByCategory(filterA, filterB);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                WordEntry w = WordDao.readWord(cursor);
                candidates.add(w);

                cursor.moveToNext();
            }
        }

        cursor.close();
        candidateCount = candidates.size();
    }

    /**
     * Marks the current session as complete.
     */
    public static void markComplete() {
        complete = true;
    }
}
