/*
 * Opens the SQLite word database through one shared helper and fills it the first time it is
 * created. onCreate builds the tables, imports every data row of a semicolon-separated asset in
 * one transaction, then records in the default shared preferences that the copy finished;
 * creatingDatabase is raised for that span. Every opening turns off write-ahead logging.
 * getInstance and init both create the helper lazily from the first context they receive and
 * ignore later ones.
 */
package dutch.lidwoord;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import app.pelnevia.data.WordDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    public static boolean creatingDatabase;
    private SQLiteDatabase database;
    private boolean copied = false;

    private SharedPreferences preferences;
    private Context context;

    private DatabaseHelper(Context context) {
        // Uses version 1 with no cursor factory; because onUpgrade has an empty body, raising this
        // number would run no migration.
        super(context, "pelnevia2.jpg", null, 1);
        this.context = context;
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    public static void init(Context context) {
        // singleton init context
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
    }

    /**
     * Reads the asset line by line as UTF-8 and treats the first line as a header. Every later
     * line needs at least eight fields; a shorter one throws an unchecked exception that the
     * IOException handler doesn't catch, so the finally block ends the transaction and rolls it
     * back.
     */
    private void importCsv(SQLiteDatabase database) {
        InputStream inputStream = null;

        try {
            //initialize input stream
            inputStream = context.getAssets().open("lidwoord2.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Initiate buffer reader
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

        database.beginTransaction();
        String line;
        String[] commaSeparated;
        // Cleared after the first line, so only the header row is skipped.
        boolean skip = true;
        try {
            while ((line = bufferedReader.readLine()) != null) {
                // The limit -1 keeps trailing empty fields, so an empty last field is still read.
                commaSeparated = line.split(";", -1);
                if (!skip) {
                    // Field 0 is not imported; fields 1 to 7 map to the insert arguments in order,
                    // with double quotes stripped.
                    WordDao.insertWord(database,
                            commaSeparated[1].replace("\"", ""),
                            commaSeparated[2].replace("\"", ""),
                            commaSeparated[3].replace("\"", ""),
                            commaSeparated[4].replace("\"", ""),
                            commaSeparated[5].replace("\"", ""),
                            commaSeparated[6].replace("\"", ""),
                            commaSeparated[7].replace("\"", ""));
                } else {
                    skip = false;
                }
            }
            // Reached only once every line has been read and inserted; without this flag,
            // endTransaction rolls all the inserts back.
            database.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Ends the transaction and closes the file on every path, committing only a whole read.
            database.endTransaction();
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // flag stays set while the database is being created
        creatingDatabase = true;
        // Tables must exist before importCsv inserts rows into them.
        DatabaseSchema.createTables(db);
        importCsv(db);
        copied = true;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lwnl_database_kopie", copied);
        // apply writes the flag asynchronously, so it may not be on disk yet when onCreate
        // returns.
        editor.apply();
        creatingDatabase = false;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        disableWal(db);
    }

    private void disableWal(SQLiteDatabase db) {
        db.disableWriteAheadLogging();
    }
}
