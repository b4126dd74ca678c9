/*
 * Chooses the factory used to create view models. It uses the lazy owner's default factory when
 * the owner offers one, and otherwise the fragment's own default factory.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ProviderFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The lazy owner is resolved each time this is called, not when the object is built.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
