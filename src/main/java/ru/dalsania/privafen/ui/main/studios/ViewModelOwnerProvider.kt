/*
 * A supplier that calls the wrapped owner producer on every invocation, so it never caches the
 * owner itself.
 */
package ru.dalsania.privafen.ui.main.studios

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
