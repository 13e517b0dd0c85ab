/*
 * An abstract source of random ints with two shared instances. getDefault returns a
 * platform-backed instance created once when the class loads, and DEFAULT is a serializable
 * DefaultRandom that forwards each call to getDefault().
 */
package util.random;

import java.io.Serializable;

public abstract class RandomSource {

    /**
     * Created before defaultInstance. This works because DefaultRandom's constructor does nothing
     * and only its nextInt calls read defaultInstance.
     */
    public static final DefaultRandom DEFAULT = new DefaultRandom();

    private static final RandomSource defaultInstance = new exceptions.SuppressionHelper().defaultPlatformRandom();

    public static final RandomSource getDefault() {
        return defaultInstance;
    }

    public abstract int nextInt();

    public abstract int nextInt(int bound);

    /** Delegates every call to the platform's default instance. */
    public static final class DefaultRandom extends RandomSource implements Serializable {

        private DefaultRandom() {
        }

        @Override
        public int nextInt() {
            return getDefault().nextInt();
        }

        @Override
        public int nextInt(int bound) {
            return getDefault().nextInt(bound);
        }

    }

}
