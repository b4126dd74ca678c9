/*
 * Calls the given producer on every invocation and returns the owner it yields.
 */
package ru.dalsania.privafen.ui.main.class_item

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
