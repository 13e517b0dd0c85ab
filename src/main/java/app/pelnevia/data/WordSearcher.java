/*
 * Searches in two stages: the normalized term goes to WordDao.searchWords, and the returned rows
 * are filtered in memory by prefix and suffix on the lowercased word. Matches go into results with
 * their position among the matches. Callers can poll searching and searched, and invalidate is
 * ignored while a search runs.
 */
package app.pelnevia.data;

import android.database.Cursor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import dutch.lidwoord.WordEntry;

/**
 * Searches words by prefix and optional suffix.
 */
public abstract class WordSearcher {

    /** Search results. */
    public static ArrayList results = new ArrayList();

    private static Cursor cursor;

    private static WordEntry current;

    private static int index = 0;

    private static boolean matched = false;

    /** True while searching. */
    public static boolean searching = false;

    /** True after searching. */
    public static boolean searched = false;

    /**
     * Searches words that match the given parts.
     *
     * @param term search word
     * @param startsWith true for prefix match
     * @param endsWith true for suffix match
     */
    public static void search(String term, boolean startsWith, boolean endsWith) {
        searching = true;
        searched = false;

        // The same normalized text is sent to the query and used for both matches, so typed
        // punctuation and spaces never take part.
        String text = normalize(term);

        results.clear();

        cursor = WordDao.searchWords(text);
        index = 0;

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                current = WordDao.readWord(cursor);
                matched = false;

                // With both flags the word must start and end with the text; with neither, every
                // row the query returned is kept.
                if (startsWith) {
                    if (current.word.toLowerCase().startsWith(text)) {
                        if (endsWith) {
                            if (current.word.toLowerCase().endsWith(text)) {
                                matched = true;
                            }
                        } else {
                            matched = true;
                        }
                    }
                } else {
                    if (endsWith) {
                        if (current.word.toLowerCase().endsWith(text)) {
                            matched = true;
                        }
                    } else {
                        matched = true;
                    }
                }

                if (matched) {
                    // The entry keeps its 0-based position among the matches.
                    current.position = index;
                    results.add(current);
                    index++;
                }

                cursor.moveToNext();
            }
        }

        cursor.close();
        searched = true;
        searching = false;
    }

    /**
     * Invalidates the current search result.
     */
    public static void invalidate() {
        if (!searching) {
            searched = false;
        }
    }

    private static String normalize(String term) {
        // Example: " De-Kat! " is trimmed, loses '-' and '!', and becomes dekat; "de kat" also
        // becomes dekat.
        StringBuilder built = new StringBuilder(100);
        byte[] encoded = term.getBytes(StandardCharsets.UTF_8);
        built.append(new String(encoded, StandardCharsets.UTF_8).trim());
        String filters = "!?:;|#%()[]/{}<>@^*~\\&-=.,";

        // After a deletion i is decremented, so the character that moved into position i is
        // checked too; otherwise the second of two filtered characters in a row would remain.
        for (int i = 0; i < built.length(); i++) {
            char c = built.charAt(i);
            int filtersFound = filters.indexOf(c);

            if (filtersFound > -1) {
                built.replace(i, i + 1, "");
                i--;
            } else {
                if (c == ' ') {
                    built.replace(i, i + 1, "");
                    i--;
                }
            }
        }

        return built.toString().trim().toLowerCase();
    }
}
