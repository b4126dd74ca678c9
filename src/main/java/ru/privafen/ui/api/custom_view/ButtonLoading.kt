/*
 * Button that swaps its label for a progress indicator while work runs. The label passed to
 * setText is kept separately, because showLoading clears the button text and showContent restores
 * it from that copy.
 */
package ru.privafen.ui.api.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.theme.applyHighlightedButtonStyle as applyAccentButtonStyle
import app.theme.applyPrimaryButtonStyle
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ui.binding.ButtonLoadingBinding

class ButtonLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Copy of the label that survives showLoading setting the button text to null.
     */
    private var buttonText: String = ""

    var binding = ButtonLoadingBinding
        .inflate(LayoutInflater.from(context), this, true)
        .apply { buttonChild.setOnClickListener { this@ButtonLoading.callOnClick() } }

    fun setText(text: String) {
        buttonText = text
        binding.buttonChild.text = text
    }

    fun showContent() {
        binding.buttonChild.apply {
            isEnabled = true
            text = buttonText
        }
        binding.progress.hide()
    }

    /**
     * Disabling the inner button blocks further clicks until showContent re-enables it.
     */
    fun showLoading() {
        binding.buttonChild.apply {
            text = null
            isEnabled = false
        }
        binding.progress.show()
    }

    /**
     * Activated selects the primary style, otherwise the accent style, and the flag is forwarded
     * to the inner button.
     */
    override fun setActivated(activated: Boolean) {
        val buttonChild = binding.buttonChild
        if (activated) buttonChild.applyPrimaryButtonStyle() else buttonChild.applyAccentButtonStyle()
        binding.buttonChild.isActivated = activated
    }
}
