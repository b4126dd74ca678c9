package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import mask.PhoneMaskListener
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.hide

class RecipientPhoneWatcher(private val screen: GiftScreen) : PhoneMaskListener.ValueCallback {
	override fun onValueChanged(isValid: Boolean, extractedValue: String, formattedValue: String) {
		// Any edit first clears the error look left by earlier validation.
		hide(screen.binding.tvErrorPhoneTo)
		screen.binding.phoneToView.container.setBackgroundResource(
			FmBackgrounds.BG_GREY_16.resId
		)
		screen.binding.phoneToView.flag.setBackgroundResource(FmBackgrounds.BG_GREY_16.resId)
		// Invalid input stores an empty string. Valid input stores the plus sign, country code and
		// digits.
		screen.getSubscriptionData().recipientPhone =
			if (isValid) "+" + screen.viewModel.recipientCountry.value?.phoneCode + extractedValue else ""
		screen.updateTotal()
	}
}
