/*
 * Adapts FragmentDeliveryGiftBinding.inflate to a three-argument function type. The binding can
 * then be supplied wherever a factory taking LayoutInflater, ViewGroup? and Boolean is expected,
 * and invoke only delegates to inflateBinding.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentDeliveryGiftBinding

object DeliveryGiftFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeliveryGiftBinding {
    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentDeliveryGiftBinding {
        return FragmentDeliveryGiftBinding.inflate(inflater, container, attachToRoot)
    }

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentDeliveryGiftBinding {
        return inflateBinding(inflater, container, attachToRoot)
    }
}
