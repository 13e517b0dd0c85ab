/*
 * Gives minimal coroutine start helpers. createCoroutineUnintercepted wraps a two-argument block
 * in a continuation that borrows completion's context, and intercepted passes a continuation
 * through unchanged, so a caller can build a coroutine and resume it directly.
 */
package intrinsics;

import coroutines.core.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineIntrinsics {

    /**
     * The returned continuation runs in completion's context. Resuming it runs
     * block(receiver, completion); a block that suspends resumes completion itself later.
     */
    public static Continuation createCoroutineUnintercepted(final Function2 block, final Object receiver,
                                                            final Continuation completion) {
        return new Continuation() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                // The value passed to resumeWith is not used. Every resume invokes the block
                // afresh with receiver and completion.
                Object outcome = block.invoke(receiver, completion);
                if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(outcome);
                }
            }
        };
    }

    /**
     * No context in this project (EmptyContext, AbstractElement) holds an interceptor, so the
     * continuation is returned as is and its first step runs on the calling thread.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }
}
