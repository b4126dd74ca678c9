/*
 * After a 500 ms suspending pause, writes the picked date into the gift order as year-month-day,
 * but only if the date picker is still shown.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import kotlinx.coroutines.delay
import ru.dalsania.privafen.util.FormatUtils

internal class DeliveryDateSetter(
	private val screen: GiftScreen,
	private val selectedYear: Int,
	private val selectedMonth: Int,
	private val selectedDay: Int
) {
	suspend fun applyDate() {
		delay(500)
		screen.binding.datePicker.isShown.takeIf { it }?.let {
			screen.hideKeyboard()
			// The month is zero-based, hence the +1, so month index 0 is written as month 1.
			screen.getSubscriptionData().deliveryDate =
				selectedYear.toString() + "-" + FormatUtils.formatTwoDigits(selectedMonth + 1) + "-" + FormatUtils.formatTwoDigits(
					selectedDay
				)
		}
	}
}
