/*
 * Queues a single WordLoader.load call on the shared executor. start neither waits nor reports,
 * and each call queues another full load.
 */
package tasks;

import app.pelnevia.data.WordLoader;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Loads the bookmarked words on the application's thread pool. Callers poll WordLoader.loaded and
 * read WordLoader.words.
 */
public class BookmarkLoadTask {

    public void start() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                WordLoader.load();
            }
        });
    }
}
