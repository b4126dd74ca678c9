/*
 * Compound button that shows a start and an end text, with an optional old-price row that appears
 * only when a price is given. The inflated layout holds the real inner button, and its clicks are
 * re-dispatched through the outer view, so click listeners attach to this view. Activation
 * switches both the inner button's style and the colors of both texts together.
 */
package ru.privafen.ui.api.custom_view

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.theme.ColorRes
import app.theme.applyHighlightedButtonStyle as applyAccentButtonStyle
import app.theme.applyPrimaryButtonStyle
import app.theme.getColorCompat
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ui.binding.ButtonDoubleTextBinding

class ButtonDoubleText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The inner button consumes touches, so without this forwarding a listener set on the outer
     * view would never fire.
     */
    val binding = ButtonDoubleTextBinding
        .inflate(LayoutInflater.from(context), this, true)
        .apply { buttonChild.setOnClickListener { this@ButtonDoubleText.callOnClick() } }

    fun setStartText(value: String) {
        binding.textStart.text = value
    }

    fun setEndText(value: String) {
        binding.textEnd.text = value
    }

    fun setEndText(value: Spannable) {
        binding.textEnd.setText(value, TextView.BufferType.SPANNABLE)
    }

    fun setOldPrice(price: String?) {
        // A null price hides the container, and the text is only written while the container is
        // visible, so the last shown price stays in place.
        val oldPriceContainer = binding.oldPriceContainer.setVisibleIf(price != null)!!
        if (oldPriceContainer.isVisible) binding.textOldPrice.text = price
    }

    /**
     * Activated selects the primary style with active text colors; otherwise the accent style with
     * inactive colors. The flag is also forwarded to the inner button.
     */
    override fun setActivated(activated: Boolean) {
        val buttonChild = binding.buttonChild
        if (activated) buttonChild.applyPrimaryButtonStyle() else buttonChild.applyAccentButtonStyle()
        binding.textStart.setTextColor(context.getColorCompat(if (activated) ColorRes.textActive else ColorRes.textInactive))
        binding.textEnd.setTextColor(context.getColorCompat(if (activated) ColorRes.textActive else ColorRes.textInactive))
        binding.buttonChild.isActivated = activated
    }
}
