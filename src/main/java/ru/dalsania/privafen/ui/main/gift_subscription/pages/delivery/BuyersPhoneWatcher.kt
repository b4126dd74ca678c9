package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import mask.PhoneMaskListener
import ru.privafen.ui.utils.FmBackgrounds
import ru.privafen.ui.hide

class BuyersPhoneWatcher(private val screen: GiftScreen) : PhoneMaskListener.ValueCallback {
	override fun onValueChanged(isValid: Boolean, extractedValue: String, formattedValue: String) {
		// Any edit first clears the error look left by earlier validation.
		hide(screen.binding.tvErrorPhoneFrom)
		screen.binding.phoneFromView.container.setBackgroundResource(
			FmBackgrounds.BG_GREY_16.resId
		)
		screen.binding.phoneFromView.flag.setBackgroundResource(
			FmBackgrounds.BG_GREY_16.resId
		)
		// Invalid input stores an empty string. For example, code 7 and 9991234567 give
		// +79991234567.
		screen.getSubscriptionData().buyersPhone =
			if (isValid) "+" + screen.viewModel.buyersCountry.value?.phoneCode + extractedValue else ""
		screen.updateTotal()
	}
}
