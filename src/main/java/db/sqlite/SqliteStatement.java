package db.sqlite;

/**
 * A compiled statement, bound through the SqliteProgram methods.
 */
public interface SqliteStatement extends SqliteProgram {

}
