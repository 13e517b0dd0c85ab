/*
 * Pairs a view model's Java class with the function that creates it from creation extras; both are
 * required and fixed at construction.
 */
package lifecycle.viewmodel.init;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class Initializer {
    private final Class clazz;
    private final Function1 initializer;

    public final Class getClazz() {
        return this.clazz;
    }

    public final Function1 getInitializer() {
        return this.initializer;
    }

    public Initializer(Class clazz, Function1 initializer) {
        super();
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
