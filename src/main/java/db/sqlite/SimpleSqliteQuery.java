/*
 * Holds a SQL string with an optional argument array and binds those arguments onto a
 * SqliteProgram when bindTo is called. bindArguments walks the array in order, and bindArgument
 * picks the typed bind call for each value from its runtime class.
 */
package db.sqlite;

public final class SimpleSqliteQuery implements SqliteQueryable {

    private final String sql;

    private final Object[] args;

    public SimpleSqliteQuery(String sql) {
        // With no arguments, args stays null and bindTo binds nothing.
        this(sql, null);
    }

    public SimpleSqliteQuery(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqliteProgram program) {
        bindArguments(program, args);
    }

    public static void bindArguments(SqliteProgram program, Object[] args) {
        if (args == null) {
            return;
        }
        // Bind indexes are 1-based.
        int i = 0;
        for (Object arg : args) {
            // Pre-increment gives args[0] index 1, args[1] index 2, and so on.
            bindArgument(program, ++i, arg);
        }
    }

    private static void bindArgument(SqliteProgram program, int index, Object arg) {
        if (arg == null) {
            program.bindNull(index);
        } else if (arg instanceof byte[]) {
            program.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            // Float and Double both go through bindDouble. Integer, Short and Byte are widened to
            // long below.
            program.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            program.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            // A Boolean is stored as 1 for true and 0 for false.
            program.bindLong(index, (Boolean) arg ? 1 : 0);
        } else {
            // Any other type, such as a Character, fails here. Arguments earlier in the array have
            // already been bound by then.
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

}
