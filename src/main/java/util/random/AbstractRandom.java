/*
 * Makes every draw delegate to the java.util.Random that getRandom returns. A subclass can
 * therefore choose per call which generator is used, for example one per thread.
 */
package util.random;

import java.util.Random;

/**
 * Draws every number from the java.util.Random that getRandom returns.
 */
public abstract class AbstractRandom extends RandomSource {

    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }

}
