/*
 * Returns the view model store of a lazily held owner, resolving the owner when first invoked.
 */
package ru.dalsania.privafen.ui.main.class_item

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class LazyViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
