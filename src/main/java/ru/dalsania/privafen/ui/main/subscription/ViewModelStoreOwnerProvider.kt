/*
 * Turns a fragment producer into a ViewModelStoreOwner producer; each call runs ownerProducer
 * again and returns the Fragment itself as the owner.
 */
package ru.dalsania.privafen.ui.main.subscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: Function0<Fragment>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
