/*
 * Routes an address lookup state to the gift screen: the data of a successful response becomes the
 * suggestion list, and a failure passes only its message on.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.geo.GeoAddressResponse

internal class GeoQueryHandler(private val screen: GiftScreen) {
	fun handle(state: ViewState) {
		screen.handleResponse(
			state,
			showError = false,
			executeForProgress = false,
			onSuccess = { res -> screen.showAddressSuggestions((res as GeoAddressResponse).data) },
			onError = { _, massage -> screen.onAddressErrorMessage(massage) })
	}
}
