/*
 * Creates view models by matching the requested class exactly against its initializers and calling
 * the matching function with the creation extras.
 */
package lifecycle.viewmodel.init;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Initializer[] initializers;

    public ViewModelFactory(Initializer... initializers) {
        super();
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    public ViewModel create(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        Object viewModel = null;
        Initializer[] initializers = this.initializers;

        // The loop doesn't stop at a match, so when several initializers share a class the last
        // one wins, and a result that isn't a ViewModel counts as null.
        for (Initializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.getClazz(), modelClass)) {
                Object invoke = initializer.getInitializer().invoke(extras);
                Object candidate;
                if (invoke instanceof ViewModel) {
                    candidate = invoke;
                } else {
                    candidate = null;
                }

                viewModel = candidate;
            }
        }

        // A class with no initializer and an initializer that returned no ViewModel both end here
        // with the same message.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        } else {
            return (ViewModel) viewModel;
        }
    }

    @Override
    public ViewModel create(Class modelClass) {
        // The one-argument form goes to the interface's default method, which doesn't consult
        // these initializers.
        return ViewModelProvider.Factory.super.create(modelClass);
    }
}
