/*
 * Saves the given word list through WordListWriter as a task on the application's shared executor,
 * so create returns before the save runs.
 */
package util;

import java.util.ArrayList;

import app.pelnevia.data.WordListWriter;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Bookmarks a list of words on the application's thread pool.
 */
public class BookmarkCreator {
    private final ArrayList list;

    public BookmarkCreator(ArrayList list) {
        this.list = list;
    }

    public void create() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The list reference is kept, not copied, so changes made to it after create but
                // before this runs are saved too.
                WordListWriter.saveList(list);
            }
        });
    }
}
