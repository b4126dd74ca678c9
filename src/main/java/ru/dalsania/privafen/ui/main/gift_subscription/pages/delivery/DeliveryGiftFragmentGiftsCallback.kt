/*
 * Passes the gifts of a loaded GiftsResponse to the fragment. When data is null it passes an empty
 * list instead, so setGifts never receives null.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.mobile.network.api.models.gift.GiftsResponse

class DeliveryGiftFragmentGiftsCallback(private val fragment: DeliveryGiftFragment) : (GiftsResponse) -> Unit {
    fun onGiftsLoaded(it: GiftsResponse) {
        fragment.setGifts(it.data ?: emptyList())
    }

    override fun invoke(it: GiftsResponse) {
        onGiftsLoaded(it)
    }
}
