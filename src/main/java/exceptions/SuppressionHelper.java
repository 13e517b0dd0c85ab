/*
 * Adds one throwable to another's suppressed list by calling Throwable's addSuppressed through
 * reflection, and does nothing when that method was not found. The nested holder finds the methods
 * once, in its static initializer, the first time addSuppressed reads one of its fields.
 * Reflection failures are passed on unchanged by a generic rethrow. A second method returns a new
 * ThreadLocalRandomProvider as the default random source.
 */
package exceptions;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

import util.random.RandomSource;
import util.random.ThreadLocalRandomProvider;

public class SuppressionHelper {

    /**
     * If the lookup found no matching method, the call is skipped and the exception is not
     * recorded. A failed invoke throws the ReflectiveOperationException itself, not its cause, and
     * it is not wrapped.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        Method method = ThrowableMethods.addSuppressedMethod;
        if (method != null) {
            try {
                method.invoke(cause, exception);
            } catch (ReflectiveOperationException e) {
                throw rethrow(e);
            }
        }
    }

    /**
     * Throws the given exception unchanged, also when it is a checked one.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the compiler lets a checked exception leave
        // without a throws clause. The RuntimeException return type only lets callers write "throw
        // rethrow(e)".
        throw (T) thrown;
    }

    /**
     * Throwable's suppression methods, looked up by reflection; null when not found.
     */
    private static final class ThrowableMethods {
        private ThrowableMethods() {
        }

        public static final ThrowableMethods INSTANCE = new ThrowableMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            // getMethods lists public methods only, inherited ones included.
            Method[] throwableMethods = Throwable.class.getMethods();

            Method found = null;
            for (Method method : throwableMethods) {
                // singleOrNull gives null for zero or several parameter types, so only a method
                // with exactly one Throwable parameter matches.
                if ("addSuppressed".equals(method.getName())
                        && Throwable.class.equals(ArraysKt.singleOrNull(method.getParameterTypes()))) {
                    found = method;
                    break;
                }
            }

            addSuppressedMethod = found;

            found = null;
            for (Method method : throwableMethods) {
                // Matched by name alone; the first hit in getMethods order is kept.
                if ("getSuppressed".equals(method.getName())) {
                    found = method;
                    break;
                }
            }

            getSuppressedMethod = found;
        }
    }

    /**
     * Returns the platform's default random source, a new provider on every call.
     */
    public RandomSource defaultPlatformRandom() {
        return new ThreadLocalRandomProvider();
    }

}
