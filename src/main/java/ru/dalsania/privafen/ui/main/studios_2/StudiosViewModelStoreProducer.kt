/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing the Lazy on first invocation so
 * the owner need not exist earlier.
 */
package ru.dalsania.privafen.ui.main.studios_2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class StudiosViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
