/*
 * Forwards to the given owner producer on every call and caches nothing itself.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
