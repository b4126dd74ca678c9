/*
 * Supplies creation extras for a view model. A given producer wins. Otherwise the lazily resolved
 * owner's default extras are used if the owner has a default factory, and CreationExtras.Empty is
 * used if it does not.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :  () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
    with(ownerDelegate.value) {
        (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
