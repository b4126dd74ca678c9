/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on the first call rather than at
 * construction.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
