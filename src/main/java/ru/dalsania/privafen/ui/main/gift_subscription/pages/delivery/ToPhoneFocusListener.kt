/*
 * Attaches an input mask to the recipient phone field, passes parsed values to
 * RecipientPhoneWatcher, and scrolls to the recipient phone block on every focus change.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * Construction throws if the edit text is null.
 */
class ToPhoneFocusListener(
	private val screen: GiftScreen,
	shortPhoneFormat: String,
	text: AppCompatEditText?,
	watcher: RecipientPhoneWatcher
) : MaskedTextChangedListener(shortPhoneFormat, false, text!!, null, watcher) {
	override fun onFocusChange(view: View?, hasFocus: Boolean) {
		super.onFocusChange(view, hasFocus)
		val target = screen.binding.llPhoneToViewContainer
		screen.scrollToView(target)
	}
}
