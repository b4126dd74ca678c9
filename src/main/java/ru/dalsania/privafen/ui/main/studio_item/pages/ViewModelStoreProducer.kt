package ru.dalsania.privafen.ui.main.studio_item.pages

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

/**
 * Returns the owner's ViewModelStore. The lazy owner is resolved on the first call, and later
 * calls reuse that same owner.
 */
class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
