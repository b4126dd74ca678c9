/*
 * Handles each edit of the recipient's masked phone field by resetting its error styling, saving
 * the number to the gift order and recomputing the total.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.hide

class RecipientPhoneWatcher(private val screen: GiftScreen) : MaskedTextChangedListener.ValueListener {
	override fun onTextChanged(isValid: Boolean, extractedValue: String, formattedValue: String) {
		screen.binding.tvErrorPhoneTo.hide()
		screen.binding.phoneToView.root.setBackgroundResource(
			FmBackgrounds.BG_GREY_16.res
		)
		screen.binding.phoneToView.ivFlag.setBackgroundResource(FmBackgrounds.BG_GREY_16.res)
		// The number is kept only when the mask is complete, e.g. phone code 7 with extracted
		// digits 45 gives +745; otherwise an empty string is stored.
		screen.getSubscriptionData().recipientPhone =
			if (isValid) "+" + screen.viewModel.recipientCountry.value?.phoneCode + extractedValue else ""
		screen.updateTotal()
	}
}
