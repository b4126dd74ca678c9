package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ViewState

internal class DeliveryCostHandler(private val screen: GiftScreen, private val item: String) {
	fun handle(state: ViewState) {
		// On success, the item given at construction is passed back together with the shipping
		// cost.
		screen.handleResponse(
			state,
			false,
			showError = false,
			onSuccess = { res -> screen.onAddressSelected(res.shippingCost, item) },
			onFailedMessage = { _, massage -> screen.onAddressErrorMessage(massage) })
	}
}
