/*
 * Supplies CreationExtras for a view model lookup. It tries the explicit producer first, then the
 * owner's default extras, and uses an empty set if neither gives a value.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Reading owner.value resolves the lazy owner only when the producer is absent or returns
     * null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
