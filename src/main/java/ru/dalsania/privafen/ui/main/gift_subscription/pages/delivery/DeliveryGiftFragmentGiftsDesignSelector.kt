/*
 * Function object that hands each DesignItem it receives to the fragment's selectDesign. Calling
 * invoke and calling onDesignSelected have the same effect.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.mobile.network.api.models.gift.DesignItem

class DeliveryGiftFragmentGiftsDesignSelector(private val fragment: DeliveryGiftFragment) : (DesignItem) -> Unit {
    fun onDesignSelected(it: DesignItem) {
        fragment.selectDesign(it)
    }

    override fun invoke(it: DesignItem) {
        onDesignSelected(it)
    }
}
