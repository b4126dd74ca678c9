/*
 * Supplies a view model factory on demand, asking the owner producer afresh on every call.
 */
package com.yandex.pay.core.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment,
) : () -> ViewModelProvider.Factory {

    // Prefers the owner's default factory and falls back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // An owner that does not implement HasDefaultViewModelProviderFactory gets the fragment's
        // default factory instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
