/*
 * Function object that forwards to the given owner producer and calls it again on each invocation.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    internal val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
