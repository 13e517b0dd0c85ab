/*
 * Acts as a context key that can stand in for a more specific element type under a base key. It
 * records the root base key and a cast function. isSubKeyOf accepts either this key or that root,
 * and tryCast narrows an element through the supplied function.
 */
package coroutines.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey implements CoroutineContext.Key {
    private final Function1<CoroutineContext.Element, CoroutineContext.Element> safeCast;
    private final CoroutineContext.Key topKey;

    public AbstractKey(CoroutineContext.Key baseKey,
                       Function1<? super CoroutineContext.Element, ? extends CoroutineContext.Element> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, CoroutineContext.Element>) safeCast;
        // Chains collapse to the root: a key built on Y, where Y was built on Z, stores Z, so one
        // comparison covers every level.
        this.topKey = baseKey instanceof AbstractKey ? ((AbstractKey)baseKey).topKey : baseKey;
    }

    public final boolean isSubKeyOf(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return key == this || this.topKey == key;
    }

    public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.safeCast.invoke(element);
    }
}
