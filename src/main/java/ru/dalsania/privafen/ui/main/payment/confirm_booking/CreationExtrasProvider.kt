/*
 * Supplies CreationExtras for creating a ViewModel. A non-null result from the producer is used
 * first. Otherwise it takes the owner's default extras, or CreationExtras.Empty if the owner has
 * no default factory. The owner Lazy is resolved only when the producer gives nothing.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    val extras = extrasProducer?.invoke()
    if (extras != null) {
      return extras
    }
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
