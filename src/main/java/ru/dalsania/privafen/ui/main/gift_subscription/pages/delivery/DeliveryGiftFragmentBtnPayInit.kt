/*
 * Invoking this object, or calling onPayClick directly, submits the gift through the fragment.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

class DeliveryGiftFragmentBtnPayInit(private val fragment: DeliveryGiftFragment) : () -> Unit {
    fun onPayClick() {
        fragment.submitGift()
    }

    override fun invoke() {
        onPayClick()
    }
}
