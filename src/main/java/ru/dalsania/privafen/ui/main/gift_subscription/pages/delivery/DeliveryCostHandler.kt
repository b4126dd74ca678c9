/*
 * Routes a delivery-cost request state to the gift screen: on success the shipping cost goes to
 * the screen with the chosen address item, and on error only the message is passed on.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.gift.CertificateDeliveryResponse

internal class DeliveryCostHandler(private val screen: GiftScreen, private val item: String) {
	fun handle(state: ViewState) {
		screen.handleResponse(
			state,
			showError = false,
			executeForProgress = false,
			onSuccess = { res -> screen.onAddressSelected((res as CertificateDeliveryResponse).shippingCost, item) },
			onError = { _, massage -> screen.onAddressErrorMessage(massage) })
	}
}
