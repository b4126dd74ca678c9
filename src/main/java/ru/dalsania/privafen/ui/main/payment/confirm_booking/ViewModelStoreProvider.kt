/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the owner on the first call.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
