/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner; null or any other type fails when
 * invoked.
 */
package ru.dalsania.privafen.ui.main.payment.confirm_booking

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
