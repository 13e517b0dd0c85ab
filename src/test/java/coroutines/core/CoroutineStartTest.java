/*
 * Exercises the coroutine start path and the context types behind it. startCoroutine hands the
 * block its receiver and the completion continuation itself. It then resumes the completion with
 * the block's return value, unless the block returns COROUTINE_SUSPENDED; in that case whoever
 * holds the continuation resumes it later. Contexts are combined with plus, looked up with get,
 * shrunk with minusKey and walked with fold. EmptyContext is the neutral element, and each
 * AbstractElement is a one-element context under its own key.
 */
package coroutines.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class CoroutineStartTest {

    /**
     * Anonymous keys compare by identity, so NAME and OTHER are distinct keys.
     */
    private static final CoroutineContext.Key<Named> NAME = new CoroutineContext.Key<Named>() {
    };
    private static final CoroutineContext.Key<Named> OTHER = new CoroutineContext.Key<Named>() {
    };

    private static class Named extends AbstractElement {
        final String name;

        Named(CoroutineContext.Key<?> key, String name) {
            super(key);
            this.name = name;
        }
    }

    /**
     * Records every result it is resumed with, so a test can tell whether, and with what, the
     * completion ran.
     */
    private static class Recorder implements Continuation {
        final List<Object> results = new ArrayList<>();
        final CoroutineContext context;

        Recorder(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            results.add(result);
        }
    }

    @Test
    public void startCoroutineRunsBlockAndResumesCompletion() {
        Recorder completion = new Recorder(EmptyContext.INSTANCE.plus(new Named(NAME, "kwis")));
        List<Object> seen = new ArrayList<>();
        Function2<Object, Object, Object> block = (receiver, continuation) -> {
            seen.add(continuation);
            // The block reads its element from the continuation's context, which shows that the
            // completion's context reaches it.
            String name = ((Named) ((Continuation) continuation).getContext().get(NAME)).name;
            return receiver + " " + name;
        };
        CoroutineStartKt.startCoroutine(block, "start", completion);
        assertEquals(List.of("start kwis"), completion.results);
        assertEquals(List.of(completion), seen);
    }

    @Test
    public void suspendedBlockResumesCompletionItself() {
        Recorder completion = new Recorder(EmptyContext.INSTANCE);
        List<Continuation> parked = new ArrayList<>();
        Function2<Object, Object, Object> block = (receiver, continuation) -> {
            parked.add((Continuation) continuation);
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
        CoroutineStartKt.startCoroutine(block, null, completion);
        assertTrue(completion.results.isEmpty());
        // Nothing was delivered while suspended; resuming the parked continuation puts 42 into the
        // completion's results.
        parked.get(0).resumeWith(42);
        assertEquals(List.of(42), completion.results);
    }

    @Test
    public void emptyContextIsIdentityOfAddition() {
        Named element = new Named(NAME, "a");
        assertSame(element, EmptyContext.INSTANCE.plus(element));
        assertSame(element, element.plus(EmptyContext.INSTANCE));
        assertSame(EmptyContext.INSTANCE, EmptyContext.INSTANCE.minusKey(NAME));
        assertNull(EmptyContext.INSTANCE.get(NAME));
        assertEquals("start", EmptyContext.INSTANCE.fold("start", (acc, e) -> acc + e));
    }

    @Test
    public void elementMatchesOnlyItsOwnKey() {
        Named a = new Named(NAME, "a");
        Named b = new Named(OTHER, "b");
        assertSame(a, a.get(NAME));
        assertNull(a.get(OTHER));
        // Removing its own key leaves the library's EmptyCoroutineContext.INSTANCE, not the local
        // EmptyContext.
        assertSame(EmptyCoroutineContext.INSTANCE, a.minusKey(NAME));
        assertSame(a, a.minusKey(OTHER));
        assertEquals("+a", a.fold("", (acc, e) -> acc + "+" + ((Named) e).name));

        // Each key keeps its own element, minusKey(NAME) collapses the pair to b alone, and plus
        // with an element under an existing key replaces that element.
        CoroutineContext both = a.plus(b);
        assertSame(a, both.get(NAME));
        assertSame(b, both.get(OTHER));
        assertSame(b, both.minusKey(NAME));
        Named replacement = new Named(NAME, "c");
        assertSame(replacement, both.plus(replacement).get(NAME));
    }

    @Test
    public void keyChainCollapsesToRootAndCastsThroughSafeCast() {
        Function1<CoroutineContext.Element, CoroutineContext.Element> onlyNamed =
                e -> e instanceof Named ? e : null;
        // middle hangs off NAME and leaf off middle; the chain collapses to NAME, so leaf counts
        // as a sub-key of itself and of NAME but not of middle.
        AbstractKey middle = new AbstractKey(NAME, onlyNamed) {
        };
        AbstractKey leaf = new AbstractKey(middle, onlyNamed) {
        };
        assertTrue(leaf.isSubKeyOf(leaf));
        assertTrue(leaf.isSubKeyOf(NAME));
        assertFalse(leaf.isSubKeyOf(middle));
        assertFalse(leaf.isSubKeyOf(OTHER));

        Named named = new Named(NAME, "a");
        // tryCast goes through the given function, which lets a Named through and yields null for
        // any other element.
        assertSame(named, leaf.tryCast(named));
        assertNull(leaf.tryCast(new AbstractElement(OTHER) {
        }));
    }
}
