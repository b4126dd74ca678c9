/*
 * Returns the viewModelStore of the owner held in ownerLazy; the first call initialises the lazy,
 * and later calls reuse that owner.
 */
package ru.dalsania.privafen.ui.main.subscription

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerLazy.value
        return owner.viewModelStore
    }
}
