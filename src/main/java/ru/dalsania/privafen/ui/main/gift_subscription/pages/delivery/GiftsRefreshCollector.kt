/*
 * Redraws the gift screen's views on every emitted value, ignoring whether the value is true or
 * false.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import kotlinx.coroutines.flow.FlowCollector

// Объект-коллектор для Flow<Boolean> экрана подарка
class GiftsRefreshCollector(private val screen: GiftScreen) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		screen.refreshViews()
	}
}
