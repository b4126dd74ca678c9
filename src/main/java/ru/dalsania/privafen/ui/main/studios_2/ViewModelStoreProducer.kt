/*
 * Calls the wrapped producer on every invoke, so the owner is never cached here.
 */
package ru.dalsania.privafen.ui.main.studios_2

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
