/*
 * Collects view model initializers keyed by Java class and turns them into a factory.
 * addInitializer converts each Kotlin class to its Java class. build passes a snapshot array, so
 * initializers added afterwards don't reach a factory that was already built.
 */
package lifecycle.viewmodel.init;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class FactoryBuilder {
    private final List initializers = new ArrayList();

    public final void addInitializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        Class javaClass = JvmClassMappingKt.getJavaClass(clazz);
        this.initializers.add(new Initializer(javaClass, initializer));
    }

    public final ViewModelProvider.Factory build() {
        Initializer[] array = (Initializer[]) this.initializers.toArray(new Initializer[0]);
        return new ViewModelFactory(Arrays.copyOf(array, array.length));
    }
}
