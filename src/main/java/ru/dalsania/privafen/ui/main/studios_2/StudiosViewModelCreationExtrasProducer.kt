/*
 * Supplies CreationExtras for a ViewModel lookup. The caller's producer wins when it returns
 * non-null. Otherwise the lazily resolved owner's default extras are used if the owner has a
 * default factory, else CreationExtras.Empty.
 */
package ru.dalsania.privafen.ui.main.studios_2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class StudiosViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasFromProducer = extrasProducer?.invoke()
        if (extrasFromProducer != null) return extrasFromProducer
        // The owner is forced only when the producer is absent or yields null.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
