/*
 * Captures one WordEntry by reference and passes it to WordWriter.saveEntry on the shared
 * executor. Changes made to the entry before the task runs are the ones that get written.
 */
package task;

import app.pelnevia.data.WordWriter;

import dutch.lidwoord.WordEntry;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Writes the bookmark flag of one word on the application's thread pool.
 */
public class BookmarkUpdateTask {
    private final WordEntry entry;

    public BookmarkUpdateTask(WordEntry entry) {
        this.entry = entry;
    }

    public void start() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                WordWriter.saveEntry(entry);
            }
        });
    }
}
