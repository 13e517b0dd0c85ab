package app.pelnevia.data;

import android.database.Cursor;

import java.util.ArrayList;

import dutch.lidwoord.WordEntry;

/**
 * Loads the bookmarked words, for the bookmarks screen and the quiz settings.
 */
public abstract class WordLoader {

    /** Loaded words. */
    public static ArrayList words = new ArrayList();

    private static Cursor cursor;

    private static WordEntry current;

    private static int index = 0;

    private static boolean pending = false;

    /** True while loading. */
    public static boolean loading = false;

    /** True after loading. */
    public static boolean loaded = false;

    /**
     * Returns loaded word count.
     *
     * @return word count
     */
    public static int count() {
        // Reports 0 while the list is being refilled.
        if (!loading) {
            return words.size();
        } else {
            return 0;
        }
    }

    /**
     * Loads bookmarked words.
     */
    public static void load() {
        loading = true;
        loaded = false;

        words.clear();

        // A null cursor leaves the list empty.
        cursor = WordDao.queryBookmarked();
        index = 0;

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    current = WordDao.readWord(cursor);
                    // The entry keeps its 0-based position in load order.
                    current.position = index;
                    words.add(current);
                    index++;

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        loaded = true;
        loading = false;
    }

    /**
     * Invalidates the loaded list.
     */
    public static void invalidate() {
        // Has no effect while a load is running.
        if (!loading) {
            loaded = false;
        }
    }
}
