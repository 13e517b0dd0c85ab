/*
 * Normalizes resource text for HTML display. Trimming runs before the newline replacement, so only
 * inner line breaks become break tags.
 */
package text;

import java.text.Normalizer;

/**
 * Prepares resource text for TextFormatter.format.
 */
public abstract class TextNormalizer {

    /**
     * Composed Unicode, no outer whitespace, and line breaks as HTML breaks so format keeps them.
     */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFC).trim().replace("\n", "<br />");
    }
}
