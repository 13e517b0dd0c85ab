package app.pelnevia.data;

import dutch.lidwoord.WordEntry;

/**
 * Saves the bookmark state of one word entry.
 */
public abstract class WordWriter {

    /** True while the save is running. */
    public static boolean saving = false;

    /** True when the save finished. */
    public static boolean saved = false;

    /**
     * Saves the bookmark state of the given word.
     *
     * @param entry word entry to save
     */
    public static void saveEntry(WordEntry entry) {
        // Same flag order as in WordListWriter: once a save begins, saving and saved are never
        // both false.
        setRunning();
        saveSelected(entry);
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

    private static void saveSelected(WordEntry entry) {
        // The entry is written with whatever bookmark state it already carries.
        WordDao.updateBookmark(entry);
    }
}
