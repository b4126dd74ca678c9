/*
 * Yields the ViewModelStore of the owner held in a Lazy, reading the Lazy on each invocation.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProducer(
    internal val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
