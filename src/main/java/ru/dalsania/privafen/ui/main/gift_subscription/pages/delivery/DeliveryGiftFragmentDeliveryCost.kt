/*
 * Routes a delivery-cost state through the fragment's handleState and keeps the loading indicator
 * visible. A CertificateDeliveryResponse sets its shipping cost together with the item string
 * captured at construction, and errors go to showAddressError.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ErrorState
import ru.privafen.mobile.network.api.models.gift.CertificateDeliveryResponse

internal class DeliveryGiftFragmentDeliveryCost(
    private val fragment: DeliveryGiftFragment,
    private val item: String
) {
    suspend fun onCost(it: ErrorState) {
        fragment.handleState(it, hideLoading = false,
            action = { response: CertificateDeliveryResponse -> fragment.setAddressAndPrice(response.shippingCost, item) },
            errorAction = { _, error -> fragment.showAddressError(error) })
    }
}
