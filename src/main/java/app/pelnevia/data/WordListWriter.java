package app.pelnevia.data;

import java.util.ArrayList;

import dutch.lidwoord.WordEntry;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Saves a list of word entries as bookmarked.
 */
public abstract class WordListWriter {

    /** True while the save is running. */
    public static boolean saving = false;

    /** True when the save finished. */
    public static boolean saved = false;

    /**
     * Marks each entry in the list as bookmarked.
     *
     * @param list selected words to bookmark
     */
    public static void saveList(ArrayList list) {
        // Saving is set before saved is cleared and saved is set before saving is cleared, so once
        // a save has begun the two flags are never both false.
        setRunning();
        saveAll(list);
        setDone();
    }

    private static void setRunning() {
        saving = true;
        saved = false;
    }

    private static void setDone() {
        saved = true;
        saving = false;
    }

    /**
     * Each element must be a WordEntry. Only its id goes into a fresh entry, so updateBookmark
     * gets just the id, with bookmarked set true.
     */
    private static void saveAll(ArrayList list) {
        final int listSize = list.size();
        // An empty list opens no transaction, and the flags still move to done.
        if (listSize > 0) {
            // One transaction holds every update, so they commit together at endTransaction.
            LwNlApplication.database.beginTransaction();

            int maxIndex = listSize - 1;

            for (int i = 0; i <= maxIndex; i++) {
                WordEntry w = new WordEntry();

                w.id = ((WordEntry) list.get(i)).id;
                w.setBookmarked(true);
                WordDao.updateBookmark(w);
            }

            LwNlApplication.database.setTransactionSuccessful();
            LwNlApplication.database.endTransaction();
        }
    }
}
