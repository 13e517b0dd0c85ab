/*
 * Supplies a java.util.Random through getRandom, taken from its own RandomStorage created in the
 * constructor.
 */
package util.random;

import java.util.Random;

public final class ThreadLocalRandomProvider extends AbstractRandom {

    private final RandomStorage storage;

    public ThreadLocalRandomProvider() {
        storage = new RandomStorage();
    }

    @Override
    public Random getRandom() {
        return storage.get();
    }

}
