package dutch.lidwoord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WordEntryTest {

    @Test
    public void scoreIsFullHalfOrNothing() {
        WordEntry tafel = new WordEntry(1, "tafel", "A", "D", "false", "", "meubel", "false");
        WordEntry huis = new WordEntry(3, "huis", "A", "H", "false", "", "gebouw", "false");
        WordEntry idee = new WordEntry(9, "idee", "C", "H", "true", "", "gedachte", "false");
        assertFalse(tafel.isScored());
        tafel.computeScore(true);
        assertTrue(tafel.isScored());
        huis.computeScore(true);
        idee.computeScore(true);
        assertEquals("100 0 50", tafel.getScore() + " " + huis.getScore() + " " + idee.getScore());
        tafel.computeScore(false);
        huis.computeScore(false);
        idee.computeScore(false);
        assertEquals("0 100 100", tafel.getScore() + " " + huis.getScore() + " " + idee.getScore());
    }
}
