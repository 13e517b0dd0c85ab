/*
 * Runs QuizSession.generateSession against the application database under Robolectric and checks
 * which words end up in QuizSession.selected, by category, bookmark state and distinct ids. Every
 * test calls settle from AppTestSupport first, and bookmarks are set by direct SQL on the lidwoord
 * table.
 */
package app.pelnevia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import dutch.lidwoord.WordEntry;
import studio.talvatec.pelnevia.AppTestSupport;
import studio.talvatec.pelnevia.ui.LwNlApplication;

@RunWith(RobolectricTestRunner.class)
public class QuizSessionTest extends AppTestSupport {

    /** Words per category index 0..2, bookmarked count and distinct ids, e.g. "0 0 50 b0 d50". */
    private static String drawn() {
        int[] perCategory = new int[3];
        int bookmarked = 0;
        // Counting distinct ids next to the total shows whether a word was drawn twice.
        Set<Long> ids = new HashSet<>();
        for (Object o : QuizSession.selected) {
            WordEntry w = (WordEntry) o;
            perCategory[w.categoryIndex]++;
            if (w.bookmarked) bookmarked++;
            ids.add(w.id);
        }
        return perCategory[0] + " " + perCategory[1] + " " + perCategory[2] + " b" + bookmarked + " d" + ids.size();
    }

    @Test
    public void mixAndCountDecideWhichWordsAreDrawn() {
        settle();
        // Mix 0 with 51 words draws nothing and leaves the session ready. A non-empty draw, such
        // as mix 4 with 50, stays not ready until markComplete is called.
        QuizSession.generateSession(false, true, 0, 51);
        assertEquals(0, QuizSession.selected.size());
        assertTrue(QuizSession.isReady());

        QuizSession.generateSession(false, true, 4, 50);
        assertEquals("0 0 50 b0 d50", drawn());
        assertEquals(50, QuizSession.resultCount);
        assertFalse(QuizSession.isReady());
        QuizSession.markComplete();
        assertTrue(QuizSession.isReady());

        // Mix 1 splits 15 words 7 and 8 over category indexes 0 and 1, and mix 3 splits 25 words
        // 12 and 13 over indexes 1 and 2, so the odd word goes to the second category.
        QuizSession.generateSession(false, true, 1, 15);
        assertEquals("7 8 0 b0 d15", drawn());
        QuizSession.generateSession(false, true, 3, 25);
        assertEquals("0 12 13 b0 d25", drawn());
    }

    @Test
    public void bookmarksOnlyDrawsBookmarkedWordsAndBothDrawHalf() {
        settle();
        // The bladwijzer column stores the text 'true'; this marks the first twenty ids as
        // bookmarked.
        LwNlApplication.database.execSQL("UPDATE lidwoord SET bladwijzer = 'true' WHERE _id <= 20");
        // With bookmarks only, 30 words are drawn from 20 bookmarked ids, so some words must
        // appear more than once.
        QuizSession.generateSession(true, false, 2, 30);
        assertEquals(30, QuizSession.selected.size());
        for (Object o : QuizSession.selected) {
            assertTrue(((WordEntry) o).bookmarked && ((WordEntry) o).id <= 20);
        }
        // With both flags, the bookmarked half rounds up to 13 of 25 words, and the rest come from
        // category index 1, the category for mix 2.
        QuizSession.generateSession(true, true, 2, 25);
        int bookmarked = 0;
        for (Object o : QuizSession.selected) {
            WordEntry w = (WordEntry) o;
            if (w.bookmarked) bookmarked++;
            else assertEquals(1, w.categoryIndex);
        }
        assertEquals("25 13", QuizSession.selected.size() + " " + bookmarked);
    }

    @Test
    public void drawEndsWhenWordsRunShort() {
        settle();
        // With no bookmarks set, the bookmarked half is empty, so only the other 10 words of the
        // 20 are drawn.
        QuizSession.generateSession(true, true, 2, 20);
        assertEquals("0 10 0 b0 d10", drawn());

        // Leaves exactly five category C words unbookmarked. Mix 4 then draws only those five,
        // which shows that bookmarked words are left out when bookmarks is false.
        LwNlApplication.database.execSQL("UPDATE lidwoord SET bladwijzer = 'true' WHERE categorie = 'C' AND _id NOT IN "
                + "(SELECT _id FROM lidwoord WHERE categorie = 'C' LIMIT 5)");
        QuizSession.generateSession(false, true, 4, 10);
        assertEquals("0 0 5 b0 d5", drawn());
        LwNlApplication.database.execSQL("UPDATE lidwoord SET bladwijzer = 'true' WHERE categorie = 'C'");
        QuizSession.generateSession(false, true, 4, 10);
        assertEquals("0 0 0 b0 d0", drawn());
    }
}
