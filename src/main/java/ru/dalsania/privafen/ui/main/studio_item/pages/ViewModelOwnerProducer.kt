package ru.dalsania.privafen.ui.main.studio_item.pages

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Casts whatever ownerProducer returns to ViewModelStoreOwner; a value of any other type makes
 * invoke throw ClassCastException.
 */
class ViewModelOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
