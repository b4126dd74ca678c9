/*
 * Creates or fetches a view model of a given Kotlin class from an owner's store. It uses a factory
 * built for that class together with the default extras from n2.a_2.b_2.c. A non-null key selects
 * a keyed slot, so several instances of one class can coexist.
 */
package org.koin.generated.DefaultKy;

import kotlin.reflect.KClass;

public abstract class ViewModelFactories {
    public static final androidx.lifecycle.w0_2 createViewModel(KClass modelClass,
            androidx.lifecycle.a1_2 viewModelStoreOwner, String key) {
        Class javaClass = nm.a_2.b(modelClass);
        KClassViewModelFactory factory = new KClassViewModelFactory(modelClass);
        androidx.lifecycle.z0_2 provider = new androidx.lifecycle.z0_2(viewModelStoreOwner, factory, n2.a_2.b_2.c);
        // A null key falls back to the provider's lookup by Java class alone.
        if (key != null) {
            return provider.b(key, javaClass);
        }
        return provider.a(javaClass);
    }

    /**
     * Unwraps a state holder's current value as a view model. A value of another type throws
     * ClassCastException.
     */
    public static final androidx.lifecycle.w0_2 getViewModel(androidx.compose.runtime.e1_2 state) {
        return (androidx.lifecycle.w0_2) state.getValue();
    }
}
