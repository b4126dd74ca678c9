/*
 * Routes an address-search state through the fragment's handleState and keeps the loading
 * indicator visible. A GeoAddressResponse fills the address suggestions, and an error goes to
 * showAddressError.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ErrorState
import ru.privafen.mobile.network.api.models.geo.GeoAddressResponse

internal class DeliveryGiftFragmentAddressSearch(private val fragment: DeliveryGiftFragment) {
    suspend fun onSearch(it: ErrorState) {
        fragment.handleState(it, hideLoading = false,
            action = { response: GeoAddressResponse -> fragment.setAddressSuggestions(response.data) },
            errorAction = { _, error -> fragment.showAddressError(error) })
    }
}
