/*
 * Returns the ViewModelStore of the owner held by the Lazy; reading its value initialises that
 * owner on the first call.
 */
package ru.dalsania.privafen.ui.main.studios

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
