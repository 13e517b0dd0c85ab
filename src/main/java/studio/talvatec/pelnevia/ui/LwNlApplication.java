/*
 * Sets up process-wide state when the app starts: onCreate stores the application context in a
 * static field, hands it to DatabaseHelper.init and starts a StartupTask. A thread pool sized to
 * the processor count is built once, when the class loads. Other classes reach the context, the
 * executor and the database through static members. openDatabase reads the stored context, so it
 * is only usable after onCreate has run.
 */
package studio.talvatec.pelnevia.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dutch.lidwoord.DatabaseHelper;

import startup.StartupTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LwNlApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static int poolSize = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    public static ThreadPoolExecutor executor;
    public static SQLiteDatabase database;


    static {
        // Core and maximum size are equal, so the pool stays fixed (4 processors give 4 threads).
        // The unbounded queue makes extra tasks wait instead of adding threads.
        executor = new ThreadPoolExecutor(
                LwNlApplication.poolSize, LwNlApplication.poolSize, 1, keepAliveUnit,
                new LinkedBlockingQueue<Runnable>());
    }

    private final BlockingQueue taskQueue = new LinkedBlockingQueue<>();
    private StartupTask startupTask;

    @Override
    public void onCreate() {

        // laad AsyncTask vooraf in
        try {
            // Loads the AsyncTask class before super.onCreate; any failure is swallowed so startup
            // goes on.
            Class.forName("android.os.AsyncTask");
        }
        catch (Throwable ignore) {
            // ignored
        }
        super.onCreate();

        // The context is stored before init runs, so getAppContext returns it from here on.
        DatabaseHelper.init(LwNlApplication.appContext = getApplicationContext());

        this.startupTask = new StartupTask();
        this.startupTask.start();

    }
    public static Context getAppContext() {
        return LwNlApplication.appContext;
    }

    private static void openWritableDatabase() {
        // Replaces the shared database field with a writable handle from the DatabaseHelper
        // singleton.
        LwNlApplication.database = DatabaseHelper.getInstance(LwNlApplication.appContext).getWritableDatabase();
    }

    public static void openDatabase() {
        openWritableDatabase();
    }

}
