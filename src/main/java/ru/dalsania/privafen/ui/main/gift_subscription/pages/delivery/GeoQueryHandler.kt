package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ViewState

internal class GeoQueryHandler(private val screen: GiftScreen) {
	fun handle(state: ViewState) {
		// Generic errors are off. Failures show the address error, and successes show suggestions.
		screen.handleResponse(
			state,
			false,
			showError = false,
			onSuccess = { res -> screen.showAddressSuggestions(res.data) },
			onFailedMessage = { _, massage -> screen.onAddressErrorMessage(massage) })
	}
}
