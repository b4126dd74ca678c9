/*
 * Phone input field that, on each focus change, first runs the parent PhoneInputField handling and
 * then has the fragment restyle the background of binding.llPhoneFromViewContainer.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import inputfield.PhoneInputField

/**
 * Forwards text, editText and the listener to PhoneInputField, fixing its other two arguments to
 * false and null.
 */
class PhoneFocusListener(private val fragment: DeliveryGiftFragment, text: String,
                         editText: AppCompatEditText, phoneActionListener: BuyerPhoneListener) :
    PhoneInputField(text, false, editText, null, phoneActionListener) {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        super.onFocusChange(view, hasFocus)
        fragment.updatePhoneBackground(fragment.binding.llPhoneFromViewContainer)
    }
}
