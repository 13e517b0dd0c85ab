/*
 * Checks that RandomSource.DEFAULT covers every value below a bound and that getDefault returns
 * one shared ThreadLocalRandomProvider. It also checks that a provider keeps one Random per
 * thread, which that thread reuses and which no other provider or thread shares.
 */
package util.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

public class RandomSourceTest {

    @Test
    public void defaultDrawsEveryValueBelowBound() {
        Set<Integer> seen = new TreeSet<>();
        // With 300 draws from three values, a value is left out by chance with odds near
        // (2/3)^300, so a miss points at the bound, not at luck.
        for (int i = 0; i < 300; i++) {
            seen.add(RandomSource.DEFAULT.nextInt(3));
        }
        assertEquals(Set.of(0, 1, 2), seen);
        assertSame(RandomSource.getDefault(), RandomSource.getDefault());
        assertTrue(RandomSource.getDefault() instanceof ThreadLocalRandomProvider);
    }

    @Test
    public void providerKeepsOneRandomPerThread() throws InterruptedException {
        ThreadLocalRandomProvider provider = new ThreadLocalRandomProvider();
        Random here = provider.getRandom();
        assertSame(here, provider.getRandom());
        assertNotSame(here, new ThreadLocalRandomProvider().getRandom());

        AtomicReference<Random> there = new AtomicReference<>();
        // The join makes the other thread's Random visible here before the check.
        Thread thread = new Thread(() -> there.set(provider.getRandom()));
        thread.start();
        thread.join();
        assertTrue(there.get() != null && there.get() != here);
    }
}
