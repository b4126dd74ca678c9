/*
 * Passes any response state to the screen's shared handler, with executeForProgress off and the
 * other options left at their defaults.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import ru.privafen.common.api.ui.base.ViewState

// Обработка состояния ответа в GiftScreen
internal class ResponseCollector(private val screen: GiftScreen) {
	fun handle(state: ViewState) {
		screen.handleResponse(state, executeForProgress = false)
	}
}
