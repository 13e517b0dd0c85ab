/*
 * Hands LwNlApplication.openDatabase to the shared executor, so start returns immediately and the
 * open runs off the calling thread.
 */
package startup;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Opens the database on the application's thread pool. On a first start this creates and fills
 * it; DatabaseHelper.creatingDatabase is set meanwhile.
 */
public class StartupTask {

    public void start() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                LwNlApplication.openDatabase();
            }
        });
    }
}
