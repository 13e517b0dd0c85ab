/*
 * Builds WordEntry objects and reads back what the constructor derives from a word, its base word
 * and its stored article. articleType 1 shows the word with de and 2 with het; 3 and -1 show the
 * stored article. displayWord pairs the base word with the stored article and stays empty when the
 * base word is empty or the text "null". Categories B and C map to categoryIndex 1 and 2.
 */
package dutch.lidwoord;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The article rules that parseFields derives from a word and its base word. */
public class WordEntryTest {

    @Test
    public void ruleTypeDecidesTheArticle() {
        // word, base word, stored article -> rule type, article shown, base word with its article
        String[][] cases = {
                {"huis", "", "H", "-1", "het huis", ""},
                {"huis", "null", "H", "-1", "het huis", ""},
                {"keukentafel", "tafel", "D", "3", "de keukentafel", "de tafel"},
                {"stadhuis", "huis", "H", "3", "het stadhuis", "het huis"},
                {"boekenkast", "wandkast", "D", "3", "de boekenkast", "de wandkast"},
                {"boeken", "boek", "H", "1", "de boeken", "het boek"},
                {"steden", "stad", "D", "1", "de steden", "de stad"},
                {"tafels", "tafelkleed", "H", "1", "de tafels", "het tafelkleed"},
                {"tafeltje", "tafel", "D", "2", "het tafeltje", "de tafel"},
                {"blaadje", "blad", "H", "2", "het blaadje", "het blad"},
        };
        // Type 3 does not need the base word as an exact suffix, as "wandkast" and "boekenkast"
        // show; type 1 shows de even when the stored article is H, which then goes with the base
        // word, as in "het boek".
        for (String[] c : cases) {
            WordEntry entry = new WordEntry(1, c[0], "A", c[2], "false", c[1], "", "false");
            assertEquals(c[0], Integer.parseInt(c[3]), entry.articleType);
            assertEquals(c[0], c[4], entry.getArticledWord(false));
            assertEquals(c[0], c[5], entry.displayWord);
        }
    }

    @Test
    public void bothArticlesScoreHalfForTheOtherOne() {
        // For this word flagged with both articles, computeScore(true) gives 100 and
        // computeScore(false) gives 50, while huis, stored as H, gets 0 from computeScore(true).
        WordEntry both = new WordEntry(1, "filter", "C", "D", "true", "", "", "true");
        assertEquals("de/het filter", both.getArticledWord(true));
        assertEquals(2, both.categoryIndex);
        assertEquals(true, both.isBookmarked());
        both.computeScore(true);
        assertEquals(100, both.getScore());
        both.computeScore(false);
        assertEquals(50, both.getScore());

        WordEntry one = new WordEntry(2, "huis", "B", "H", "false", "", "", "false");
        assertEquals("het huis", one.getArticledWord(true));
        assertEquals(1, one.categoryIndex);
        one.computeScore(true);
        assertEquals(0, one.getScore());
    }
}
