/*
 * Starts a coroutine from a two-argument block. It creates the coroutine unintercepted with the
 * receiver and completion, passes it through intercepted, then resumes it once with Unit to run
 * the body.
 */
package coroutines.core;

import intrinsics.CoroutineIntrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

abstract public class CoroutineStartKt {
    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion));
        // a successful result is passed as the plain value
        continuation.resumeWith(Unit.INSTANCE);
    }
}
