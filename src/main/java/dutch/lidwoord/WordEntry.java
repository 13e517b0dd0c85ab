/*
 * Holds one row of the word table and derives display state from its raw text fields. The full
 * constructor stores the columns and calls parseFields, which decides whether the word takes de or
 * het, builds the article-plus-base-word label, and turns the text flags into booleans, with the
 * literal text "null" counting as empty. computeScore and getArticledWord then read that derived
 * state against a chosen target article.
 */
package dutch.lidwoord;

import app.pelnevia.data.WordMatcher;

/**
 * Word entry data.
 */

public class WordEntry {
    public long id;
    public String word;
    public String category;
    /**
     * 0 for category A, 1 for B, and 2 for anything else or an empty category.
     */
    public int categoryIndex = 2;
    public String article;
    public String hetde;
    public String baseWord;
    public String description;
    public String bookmark;
    public boolean isDe = true;
    public boolean hasBothArticles = false;
    public int articleType = -1;
    public String displayWord = "";
    public boolean displayIsDe = false;
    public boolean bookmarked = false;
    public int position = 0;
    private boolean scored = false;
    private int score = -1;

    public WordEntry(long id, String word, String category, String article, String hetde,
                     String baseWord, String description, String bookmark) {
        this.id = id;
        this.word = word;
        this.category = category;
        this.article = article;
        this.hetde = hetde;
        this.baseWord = baseWord;
        this.description = description;
        this.bookmark = bookmark;
        parseFields();
    }

    public WordEntry() {
        id = -1;
    }

    /**
     * Scores 100 when the entry's article matches the target, 50 when it doesn't but the word
     * takes both, and 0 otherwise; for example, a het word that takes both scores 50 when the
     * target is de.
     */
    public void computeScore(boolean useDeAsTarget) {
        scored = true;
        if ((useDeAsTarget && isDe) || (!useDeAsTarget && !isDe)) {
            score = 100;
        } else if (hasBothArticles) {
            score = 50;
        } else {
            score = 0;
        }
    }

    public String getBaseWithArticle() {
        if (baseWord.length() == 0) {
            return "";
        } else {
            if (article.equals("D")) {
                return "de " + baseWord;
            } else {
                return "het " + baseWord;
            }
        }
    }

    /**
     * The combined form appears only when targetDe is set and the word takes both articles, with
     * its own article first, as in "het/de " plus the word; in every other case the word gets its
     * single article.
     */
    public String getArticledWord(boolean targetDe) {
        if (isDe) {
            if (targetDe) {
                if (hasBothArticles) {
                    return "de/het " + word;
                } else {
                    return "de " + word;
                }
            } else {
                return "de " + word;
            }
        } else {
            if (targetDe) {
                if (hasBothArticles) {
                    return "het/de " + word;
                } else {
                    return "het " + word;
                }
            } else {
                return "het " + word;
            }
        }
    }

    public void updateBookmarkText() {
        if (bookmarked) {
            bookmark = "true";
        } else {
            bookmark = "false";
        }
    }

    public void parseFields() {
        // parse the word and baseWord to determine the article type
        articleType = -1;
        // Only a real base word sets a type: 3 when the word ends with it, otherwise 2 when the
        // word ends in je, otherwise 1; without a base word the type stays -1.
        if (baseWord.length() > 0 && !baseWord.equals("null")) {
            if (WordMatcher.endsWithWord(word, baseWord, false)) { //word eindigt op basisword
                articleType = 3;
            } else if (WordMatcher.startsWithWord(word, baseWord, false)) { //word begint met basisword
                if (WordMatcher.endsWithWord(word, "je", true)) { //word eindigt op -je
                    articleType = 2;
                } else {
                    articleType = 1;
                }
            } else if (WordMatcher.endsWithWord(word, "je", true)) {
                articleType = 2;
            } else {
                articleType = 1;
            }
        }

        // parse article only if article type is not already defined
        if (articleType == 1) {
            isDe = true;
        } else if (articleType == 2) {
            isDe = false;
        } else {
            isDe = article.equals("D");
        }

        if (baseWord.length() > 0) {
            // The literal "null" is normalised to an empty base word, which leaves no label.
            if (baseWord.equals("null")) {
                baseWord = "";
                displayWord = "";
                displayIsDe = false;
            } else {
                // The label uses the stored article, not isDe, so for types 1 and 2 it can name
                // the other article than isDe does.
                if (article.equals("D")) {
                    displayWord = "de " + baseWord;
                    displayIsDe = true;
                } else {
                    displayWord = "het " + baseWord;
                    displayIsDe = false;
                }
            }
        } else {
            displayWord = "";
            displayIsDe = false;
        }

        // hetde and bookmark follow the same rule: "null" becomes "false", only the exact text
        // "true" sets the flag, and anything else clears it.
        if (hetde.length() > 0) {
            if (hetde.equals("null")) {
                hetde = "false";
                hasBothArticles = false;
            } else {
                hasBothArticles = hetde.equals("true");
            }
        } else {
            hasBothArticles = false;
        }

        if (bookmark.length() > 0) {
            if (bookmark.equals("null")) {
                bookmark = "false";
                bookmarked = false;
            } else {
                bookmarked = bookmark.equals("true");
            }
        } else {
            bookmarked = false;
        }

        if (category.length() > 0) {
            if (category.equals("A")) {
                categoryIndex = 0;
            } else if (category.equals("B")) {
                categoryIndex = 1;
            } else {
                categoryIndex = 2;
            }
        } else {
            categoryIndex = 2;
        }
    }

    /**
     * Keeps the text field in step with the flag, so bookmark reads exactly "true" or "false"
     * after this call.
     */
    public void setBookmarked(boolean book) {
        bookmarked = book;
        updateBookmarkText();
    }

    public int getScore() {
        return score;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public boolean isScored() {
        return scored;
    }
}
