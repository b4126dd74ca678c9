/*
 * Picks the ViewModel factory: the owner's default factory if the owner has one, otherwise the
 * fragment's default factory. Calling it resolves the owner Lazy, so the owner is created on first
 * use.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val ownerFactory = ownerDelegate.value.let { owner ->
      if (owner is HasDefaultViewModelProviderFactory)
        {
          owner.defaultViewModelProviderFactory
        }else {
        null
      }
    }
    if (ownerFactory != null) {
      return ownerFactory
    }
    // Reached only when the owner does not implement HasDefaultViewModelProviderFactory.
    return fragment.defaultViewModelProviderFactory
  }
}
