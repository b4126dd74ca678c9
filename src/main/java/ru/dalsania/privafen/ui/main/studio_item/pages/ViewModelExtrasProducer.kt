/*
 * Chooses the CreationExtras for a ViewModel. A supplied producer wins when it returns non-null.
 * Otherwise the owner's default extras are used, or Empty when the owner has no default factory.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val localProducer: (() -> CreationExtras?)? = extrasProducer
        if (localProducer != null) {
            val extras = localProducer()
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is resolved only here, so it is never touched when the producer already
        // supplied extras.
        val storeOwner: ViewModelStoreOwner = ownerDelegate.value
        return if (storeOwner is HasDefaultViewModelProviderFactory)
            storeOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
