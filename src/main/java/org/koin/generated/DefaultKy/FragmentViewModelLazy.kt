/*
 * Each invoke asks ownerProvider for the current owner and creates an AppTokenViewModel from that
 * owner's ViewModelStore.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FragmentViewModelLazy(fragment: Fragment, ownerProvider: FragmentGetter) : Lambda<Any?>(0), Function0<Any?> {
    val ownerProvider: () -> Any? = ownerProvider

    override fun invoke(): Any? {
        // The provider must return a ViewModelStoreOwner, or this cast throws.
        val viewModelStore = (ownerProvider.invoke() as ViewModelStoreOwner).viewModelStore
        return ViewModelFactories.createViewModel(
            AppTokenViewModel::class,
            viewModelStore,
            null
        )
    }
}
