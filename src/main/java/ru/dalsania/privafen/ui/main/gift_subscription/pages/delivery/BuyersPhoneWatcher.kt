/*
 * Handles each edit of the buyer's masked phone field by clearing its error look, storing the
 * number in the gift order and having the screen recompute the total.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.hide

class BuyersPhoneWatcher(private val screen: GiftScreen) : MaskedTextChangedListener.ValueListener {
	override fun onTextChanged(isValid: Boolean, extractedValue: String, formattedValue: String) {
		screen.binding.tvErrorPhoneFrom.hide()
		screen.binding.phoneFromView.root.setBackgroundResource(
			FmBackgrounds.BG_GREY_16.res
		)
		screen.binding.phoneFromView.ivFlag.setBackgroundResource(
			FmBackgrounds.BG_GREY_16.res
		)
		// Only a complete mask is stored, e.g. phone code 7 with extracted digits 123 gives +7123;
		// an incomplete entry stores an empty string.
		screen.getSubscriptionData().buyersPhone =
			if (isValid) "+" + screen.viewModel.buyersCountry.value?.phoneCode + extractedValue else ""
		screen.updateTotal()
	}
}
