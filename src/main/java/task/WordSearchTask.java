/*
 * Runs WordSearcher.search with the captured term and its startsWith and endsWith flags on the
 * shared executor. start returns before the search finishes, so WordSearcher holds the outcome
 * only after the queued run completes.
 */
package task;

import app.pelnevia.data.WordSearcher;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Searches the words on the application's thread pool. Callers poll WordSearcher.searched and
 * read WordSearcher.results.
 */
public class WordSearchTask {
    private final String term;
    private final boolean startsWith;
    private final boolean endsWith;

    public WordSearchTask(String term, boolean startsWith, boolean endsWith) {
        this.term = term;
        this.startsWith = startsWith;
        this.endsWith = endsWith;
    }

    public void start() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                WordSearcher.search(term, startsWith, endsWith);
            }
        });
    }
}
