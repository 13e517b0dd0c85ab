/*
 * Captures the four session settings and passes them unchanged to QuizSession.generateSession on
 * the shared executor. start returns before the session exists, and the results land in
 * QuizSession's static state, as QuizSessionTest reads them.
 */
package task;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Builds a quiz session on the application's thread pool. Callers wait while
 * app.pelnevia.data.QuizSession.isReady() is true, then read its selected words.
 */
public class QuizSessionTask {
    private final boolean bookmarks;
    private final boolean allWords;
    private final int mix;
    private final int count;

    public QuizSessionTask(boolean bookmarks, boolean allWords, int mix, int count) {
        this.bookmarks = bookmarks;
        this.allWords = allWords;
        this.mix = mix;
        this.count = count;
    }

    public void start() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                app.pelnevia.data.QuizSession.generateSession(bookmarks, allWords, mix, count);
            }
        });
    }
}
