/*
 * Checks how SimpleSqliteQuery passes its arguments to a SqliteStatement. bindTo and the static
 * bindArguments walk the array once, binding element i at index i + 1 with the bind call that fits
 * its type. The SQL string is kept as given. RecordingStatement writes each call as "index:kind
 * value", so order and widening can be compared as strings.
 */
package db.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleSqliteQueryTest {

    private static class RecordingStatement implements SqliteStatement {
        final List<String> bound = new ArrayList<>();

        @Override
        public void bindNull(int index) {
            bound.add(index + ":null");
        }

        @Override
        public void bindLong(int index, long value) {
            bound.add(index + ":long " + value);
        }

        @Override
        public void bindDouble(int index, double value) {
            bound.add(index + ":double " + value);
        }

        @Override
        public void bindString(int index, String value) {
            bound.add(index + ":string " + value);
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            bound.add(index + ":blob " + Arrays.toString(value));
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void bindsArgumentsToProgramInOrder() {
        SqliteQueryable query = new SimpleSqliteQuery("SELECT * FROM kwl WHERE dt >= ? AND sec < ?",
                new Object[]{5, 2.5});
        RecordingStatement statement = new RecordingStatement();
        query.bindTo(statement);
        assertEquals("SELECT * FROM kwl WHERE dt >= ? AND sec < ?", query.getSql());
        assertEquals(List.of("1:long 5", "2:double 2.5"), statement.bound);
    }

    @Test
    public void widensEachSupportedTypeAndSkipsMissingArgs() {
        RecordingStatement statement = new RecordingStatement();
        // Float widens to double; Long, Short and Byte widen to long; booleans become 1 and 0. A
        // null element binds SQL NULL rather than being skipped.
        SimpleSqliteQuery.bindArguments(statement, new Object[]{
                null, new byte[]{1, 2}, 1.5f, 7L, (short) 3, (byte) 4, "de", true, false});
        assertEquals(List.of("1:null", "2:blob [1, 2]", "3:double 1.5", "4:long 7", "5:long 3",
                "6:long 4", "7:string de", "8:long 1", "9:long 0"), statement.bound);

        RecordingStatement none = new RecordingStatement();
        // Built without an argument array, the query binds nothing.
        new SimpleSqliteQuery("SELECT 1").bindTo(none);
        assertTrue(none.bound.isEmpty());
    }

    @Test
    public void unsupportedTypeNamesValueAndIndex() {
        RecordingStatement statement = new RecordingStatement();
        // A Character has no bind call, so binding throws with the value c and index 2 in the
        // message; the string at index 1 was bound before the failure and stays bound.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> new SimpleSqliteQuery("SELECT ?, ?", new Object[]{"het", 'c'}).bindTo(statement));
        assertTrue(error.getMessage().startsWith("Cannot bind c at index 2 "));
        assertEquals(List.of("1:string het"), statement.bound);
    }
}
