/*
 * Fills a fresh database with five words and checks WordSearcher.search through the static results
 * list it leaves behind. The term is compared without regard to case and stripped of spaces and
 * punctuation. It is then matched anywhere in the word, as a prefix, as a suffix, or, with both
 * flags, as the whole word.
 */
package app.pelnevia.data;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dutch.lidwoord.DatabaseSchema;
import dutch.lidwoord.WordEntry;
import studio.talvatec.pelnevia.AppTestSupport;
import studio.talvatec.pelnevia.ui.LwNlApplication;

/** The word list's matching: contains, starts with, ends with, both; case and punctuation ignored. */
@RunWith(RobolectricTestRunner.class)
public class WordSearcherTest extends AppTestSupport {

    @Test
    public void filtersMatchIgnoringCaseAndPunctuation() {
        settle();
        // A null path makes an in-memory database, so the search sees only the five words inserted
        // here; AppTestSupport.closeDatabase later sets the field back to null.
        LwNlApplication.database = SQLiteDatabase.create(null);
        DatabaseSchema.createTables(LwNlApplication.database);
        for (String word : new String[] {"Kast", "kasteel", "koelkast", "Wandkast", "tafel"}) {
            WordDao.insertWord(LwNlApplication.database, word, "A", "D", "false", "", "", "false");
        }

        // " -KA st! " reduces to "kast", which every word but "tafel" contains.
        assertEquals(Arrays.asList("Kast", "kasteel", "koelkast", "Wandkast"), search(" -KA st! ", false, false));
        assertEquals(Arrays.asList("Kast", "kasteel"), search("KAST", true, false));
        assertEquals(Arrays.asList("Kast", "koelkast", "Wandkast"), search("KAST", false, true));
        assertEquals(Arrays.asList("Kast"), search("KAST", true, true));
        // An empty term filters nothing and returns all five words.
        assertEquals(5, search("", false, false).size());
        LwNlApplication.database.close();
    }

    private static List<String> search(String term, boolean startsWith, boolean endsWith) {
        WordSearcher.search(term, startsWith, endsWith);
        List<String> words = new ArrayList<>();
        for (Object entry : WordSearcher.results) {
            words.add(((WordEntry) entry).word);
        }
        return words;
    }
}
