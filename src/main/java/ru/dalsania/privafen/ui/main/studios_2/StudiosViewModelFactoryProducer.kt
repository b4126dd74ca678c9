/*
 * Chooses the ViewModelProvider.Factory: the owner's default factory when the owner offers one and
 * it is non-null, otherwise the fragment's own default factory. Reading ownerDelegate.value forces
 * the Lazy owner on the first call.
 */
package ru.dalsania.privafen.ui.main.studios_2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class StudiosViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val factory = owner.defaultViewModelProviderFactory
            if (factory != null) return factory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
