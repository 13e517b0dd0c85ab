/*
 * Wraps one AnswerRecord and hands it to HistoryWriter.saveKwl on the shared executor. save
 * returns at once, and HistoryWriter's static flags show when the insert has run.
 */
package util;

import app.pelnevia.data.HistoryWriter;

import dutch.lidwoord.AnswerRecord;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Adds one quiz record to the history table on the application's thread pool.
 */
public class SessionSaver {
    private final AnswerRecord record;

    public SessionSaver(AnswerRecord record) {
        this.record = record;
    }

    public void save() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                HistoryWriter.saveKwl(record);
            }
        });
    }
}
