/*
 * Returns the view model store of the owner, resolving the lazy owner on the first call.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreFromOwner(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :  () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
