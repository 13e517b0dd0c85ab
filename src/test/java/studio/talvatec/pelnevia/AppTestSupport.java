/*
 * settle alternates fake main-looper time with short real sleeps until the executor has no
 * unfinished task. closeDatabase runs settle first, then clears the database singleton through
 * reflection.
 */
package studio.talvatec.pelnevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import dutch.lidwoord.DatabaseHelper;
import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Shared steps of the app tests: letting the background pool and the main looper run until both
 * are quiet, and closing the app's database singleton after each test so the next one starts on a
 * fresh install.
 */
public abstract class AppTestSupport {

    /** Runs posted work (the screens poll every 20 ms) until the background pool is idle. */
    public static void settle() {
        ThreadPoolExecutor pool = LwNlApplication.executor;
        // At most 500 rounds are tried, each with at least 5 ms of real sleep, before the test
        // fails.
        for (int round = 0; round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (pool.getCompletedTaskCount() == pool.getTaskCount()) {
                // A quiet pool is checked again after 100 ms more looper time, because main-thread
                // callbacks that run then can submit new tasks.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (pool.getCompletedTaskCount() == pool.getTaskCount()) return;
            }
            try {
                // Fake looper time does not move pool threads; the real sleep gives them time to
                // run.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("background work did not finish");
    }

    @After
    public void closeDatabase() throws Exception {
        // Settling first keeps background tasks from using the database while it closes.
        settle();
        // The private static instance field is reset so that the next test's DatabaseHelper opens
        // a new database.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) instance.get(null);
        if (helper != null) helper.close();
        instance.set(null, null);
        LwNlApplication.database = null;
    }
}
