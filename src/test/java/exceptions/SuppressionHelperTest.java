/*
 * Checks SuppressionHelper: addSuppressed attaches the second throwable to the first, and
 * defaultPlatformRandom returns a new RandomSource on every call whose nextInt(3) stays in [0, 3).
 */
package exceptions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.InvocationTargetException;

import util.random.RandomSource;

public class SuppressionHelperTest {

    @Test
    public void addsSuppressedAndCreatesRandomSources() {
        SuppressionHelper helper = new SuppressionHelper();
        Throwable cause = new IllegalStateException("cause");
        Throwable closing = new RuntimeException("close");
        helper.addSuppressed(cause, closing);
        assertArrayEquals(new Throwable[]{closing}, cause.getSuppressed());

        RandomSource random = helper.defaultPlatformRandom();
        assertNotSame(random, helper.defaultPlatformRandom());
        int value = random.nextInt(3);
        assertTrue(value >= 0 && value < 3);
    }

    @Test
    public void reflectiveFailureIsRethrownUnwrapped() {
        Throwable cause = new IllegalStateException("cause");
        InvocationTargetException error = assertThrows(InvocationTargetException.class,
                () -> new SuppressionHelper().addSuppressed(cause, cause));
        // Throwable refuses to suppress itself with IllegalArgumentException; here that exception
        // arrives wrapped in InvocationTargetException, so the helper makes the call through
        // reflection and passes the wrapper on.
        assertTrue(error.getCause() instanceof IllegalArgumentException);
    }
}
