/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner. It uses the owner's own default
 * factory when the owner provides one, and falls back to the fragment's default factory otherwise.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class StudiosMapFragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here resolves the lazy owner on each invoke, not when the factory object
        // is constructed.
        val owner = ownerDelegate.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory ->
                owner.defaultViewModelProviderFactory
            else ->
                fragment.defaultViewModelProviderFactory
        }
    }
}
