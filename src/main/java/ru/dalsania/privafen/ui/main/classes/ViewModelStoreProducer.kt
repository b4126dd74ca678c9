/*
 * Calls the given owner producer anew on every invocation, without caching its result.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer<T>(private val ownerProducer: () -> T) :
    () -> T where T : ViewModelStoreOwner {
    override fun invoke(): T = ownerProducer()
}
