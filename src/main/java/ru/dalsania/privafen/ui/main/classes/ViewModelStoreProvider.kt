/*
 * Wraps an owner producer as a function object. Each call runs the producer again and caches
 * nothing.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
