/*
 * On each invoke, asks the producer for an owner and casts it to ViewModelStoreOwner, which throws
 * if it is not one. It then resolves a FeatureViewModel from that owner's store with a null extra
 * argument.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FragmentViewModelLambda(
    fragment: Fragment,
    viewModelStoreOwnerProducer: ViewModelStoreOwnerProducer,
) : Lambda<Any?>(0), () -> Any? {

    val viewModelStoreOwnerProducer: Function0<*> = viewModelStoreOwnerProducer

    override fun invoke(): Any? {
        val viewModelStore = (viewModelStoreOwnerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return ViewModelResolver.resolveViewModel(FeatureViewModel::class, viewModelStore, null)
    }
}
