/*
 * Behaves like the design selector: each DesignItem, whether it arrives through invoke or
 * onDesignSelected, goes straight to the fragment's selectDesign.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.mobile.network.api.models.gift.DesignItem

class DeliveryGiftFragmentGiftsTypeSelector(private val fragment: DeliveryGiftFragment) : (DesignItem) -> Unit {
    fun onDesignSelected(it: DesignItem) {
        fragment.selectDesign(it)
    }

    override fun invoke(it: DesignItem) {
        onDesignSelected(it)
    }
}
