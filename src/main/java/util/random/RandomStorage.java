/*
 * Overrides initialValue so that each thread gets its own lazily created java.util.Random with no
 * shared state.
 */
package util.random;

import java.util.Random;

/**
 * Holds one java.util.Random per thread, created on that thread's first get.
 */
public final class RandomStorage extends ThreadLocal<Random> {

    @Override
    protected Random initialValue() {
        return new Random();
    }

}
