package db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

/**
 * Extends Closeable, so a handle can be closed with try-with-resources.
 */
public interface SqliteDatabase extends Closeable {

    SqliteStatement compileStatement(String sql);

    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    String getPath();

    List getAttachedDbs();

    boolean isReadOnly();

    boolean isOpen();

    Cursor rawQuery(String sql);

    /**
     * Takes a SqliteQueryable, which carries both its SQL and how its arguments are bound.
     */
    Cursor query(SqliteQueryable query);

    Cursor queryWithSignal(SqliteQueryable query, CancellationSignal cancellation);

    void execSql(String sql, Object[] bindArgs);

    void execPragma(String pragma);

}
