package coroutines.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Receives a coroutine's result through resumeWith and reports the context it runs in.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
