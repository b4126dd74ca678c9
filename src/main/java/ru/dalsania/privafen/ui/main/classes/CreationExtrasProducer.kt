/*
 * Acts as a zero-argument function yielding CreationExtras: the caller's producer wins when it
 * returns a non-null value, and only otherwise is the lazy owner resolved.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer or a null result from it falls through to the owner below.
        extrasProducer?.invoke()?.let { return it }
        // Fall back to the owner's default extras, or empty extras if it has none
        val viewModelStoreOwner = ownerDelegate.value
        return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
            viewModelStoreOwner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
