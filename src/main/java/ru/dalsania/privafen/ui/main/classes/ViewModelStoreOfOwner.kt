/*
 * Returns the view model store of the lazily resolved owner; the owner is resolved on the first
 * call.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOfOwner(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
