/*
 * Defines the two tables of the word database and the column orders used to read them. lidwoord
 * holds words with their category, article, both-article flag, base word, description and
 * bookmark. kwl holds rows of integer columns indexed by dt, and createTables issues the DDL and
 * indexes for a fresh database.
 */
package dutch.lidwoord;

import android.database.sqlite.SQLiteDatabase;

/**
 * Basic storage: define database schema.
 */
public abstract class DatabaseSchema {
    public final static StringBuilder markerA = new StringBuilder("A");
    public final static StringBuilder markerB = new StringBuilder("B");
    public final static StringBuilder markerC = new StringBuilder("C");
    public final static StringBuilder markerD = new StringBuilder("D");
    public final static StringBuilder markerH = new StringBuilder("H");

    /**
     * Returns a new array on each call, in the same order as the lidwoord table's columns, so
     * callers can index it by position.
     */
    public static String[] getLidwoordColumns() {
        return new String[] {"_id", "woord", "categorie", "lidwoord", "hetde", "basiswoord", "omschrijving", "bladwijzer"};
    }

    public static String[] getKwlColumns() {
        return new String[] {"_id", "dt", "awa", "awb", "awc", "cwa", "cwb", "cwc", "sec"};
    }

    public static void createTables(SQLiteDatabase database) {
        // create lidwoord table and indexes
        String create = "create table lidwoord(_id integer primary key autoincrement, woord "
                + "text not null, categorie text, lidwoord integer, hetde text, basiswoord text, "
                + "omschrijving text, bladwijzer text);";
        database.execSQL(create);
        // Each composite index puts the filter column first: lw_1 covers lookups by word and
        // article, and lw_2 and lw_3 cover rows by category or bookmark ordered by word.
        database.execSQL("create index lw_1 on lidwoord (woord, lidwoord);");
        database.execSQL("create index lw_2 on lidwoord (categorie, woord);");
        database.execSQL("create index lw_3 on lidwoord (bladwijzer, woord);");
        // create kwl table and index
        create = "create table kwl(_id integer primary key autoincrement, "
                + "dt integer, awa integer, awb integer, awc integer, cwa integer, cwb integer, "
                + "cwc integer, sec integer );";
        database.execSQL(create);
        database.execSQL("create index kl_1 on kwl (dt);");
    }
}
