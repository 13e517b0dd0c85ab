/*
 * Lets a query supply its SQL text and bind its own arguments to a program.
 */
package db.sqlite;

/**
 * A query that carries its SQL and binds its own arguments to a program.
 */
public interface SqliteQueryable {

    String getSql();

    void bindTo(SqliteProgram program);

}
