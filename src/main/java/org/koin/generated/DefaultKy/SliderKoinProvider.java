/*
 * Gets an object from ViewModelFactories.createViewModel using the class, the receiver's
 * ViewModelStore and the key. It wraps that object with extras, flags and initial through a3_2.i,
 * passes the result to composer.u, and returns it.
 */
package org.koin.generated.DefaultKy;

import kotlin.reflect.KClass;

public abstract class SliderKoinProvider {
    public static androidx.compose.runtime.e1_2 withViewModelStoreOwner(androidx.lifecycle.b1_2 $this$withViewModelStoreOwner,
            KClass clazz, String key, androidx.compose.runtime.z2_2 extras, int flags, Object initial,
            androidx.compose.runtime.i_2 composer) {
        androidx.compose.runtime.e1_2 state = androidx.compose.runtime.a3_2.i(ViewModelFactories.createViewModel(clazz,
                $this$withViewModelStoreOwner.getViewModelStore(), key), extras, flags, initial);
        composer.u(state);
        return state;
    }
}
