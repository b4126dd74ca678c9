/*
 * Renders a card-binding button in one of four states: NORMAL, ERROR, DONE and PROGRESS. Callers
 * set disabled, state and title and then call render, which picks one show method. Each show
 * method sets the background, the title text and colour, the end icon, the progress bar and the
 * click flags for its state. Taps reach onClick only in NORMAL while the button is not disabled.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.pay.core.CardStringResources
import com.yandex.pay.core.ImageResources
import com.yandex.pay.core.PayColors
import com.yandex.pay.core.extensions.hide
import com.yandex.pay.core.extensions.show
import com.yandex.pay.core.ui.views.interfaces.IBindCardButtonView
import databinding.YandexpayBindCardButtonBinding
import k1.h_2

public class BindCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), IBindCardButtonView {
    private val binding = YandexpayBindCardButtonBinding.inflate(LayoutInflater.from(context), this)

    override var disabled: Boolean = false

    override var state: IBindCardButtonView.State = IBindCardButtonView.State.NORMAL

    override var title: String = ""

    /**
     * The click listener reads this field at tap time, so the owner can replace it after
     * construction.
     */
    override var onClick: () -> Unit = {}

    init {
        isFocusable = true
        isClickable = true
        background = h_2.f(resources, ImageResources.bindCardButtonBackground, context.theme)

        foreground = h_2.f(resources, ImageResources.bindCardButtonForeground, context.theme)

        // SRC_IN tints the spinner once at construction, so only its shape keeps its form, drawn
        // in the progress colour.
        binding.yandexpayProgressBar.indeterminateDrawable.setColorFilter(
            resources.getColor(PayColors.bindCardButtonProgress, context.theme),
            PorterDuff.Mode.SRC_IN
        )

        setOnClickListener {
            // Checks state and disabled on each tap as well as relying on clickability, so a tap
            // in any state other than NORMAL is ignored.
            if (disabled || state != IBindCardButtonView.State.NORMAL) return@setOnClickListener
            onClick()
        }

        // Draws the initial NORMAL, enabled state with an empty title.
        render()
    }

    /**
     * Shows a fixed done string instead of title, with an end-side done icon, and turns off focus
     * and clicks.
     */
    internal fun showDoneState() {
        binding.yandexpayProgressBar.hide()
        isFocusable = false
        isClickable = false
        background =
            h_2.f(resources, ImageResources.bindCardButtonDoneBackground, context.theme)
        binding.yandexpayBindCardButtonTitle.setText(CardStringResources.bindCardButtonDone)
        binding.yandexpayBindCardButtonTitle.setTextColor(
            h_2.d(
                resources, PayColors.bindCardButtonDoneText, context.theme
            )
        )

        binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            ImageResources.bindCardButtonDoneIcon,
            0
        )
        binding.yandexpayBindCardButtonTitle.show()
    }

    /**
     * Unlike done and progress, this state shows the caller's title, with an end-side error icon.
     */
    internal fun showErrorState() {
        binding.yandexpayProgressBar.hide()
        isFocusable = false
        isClickable = false
        isEnabled = true
        background =
            h_2.f(resources, ImageResources.bindCardButtonErrorBackground, context.theme)
        binding.yandexpayBindCardButtonTitle.setTextColor(
            h_2.d(
                resources, PayColors.bindCardButtonErrorText, context.theme
            )
        )

        binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            ImageResources.bindCardButtonErrorIcon,
            0
        )
        binding.yandexpayBindCardButtonTitle.text = title
        binding.yandexpayBindCardButtonTitle.show()
    }

    /**
     * disabled is read only here: focus, clicks, enabled flag, background and text colour switch
     * together, and any end icon left by an earlier error or done state is cleared.
     */
    internal fun showNormalState() {
        binding.yandexpayProgressBar.hide()
        isFocusable = !disabled
        isClickable = !disabled
        isEnabled = !disabled
        background = h_2.f(
            resources,
            if (disabled) ImageResources.bindCardButtonDisabledBackground else ImageResources.bindCardButtonBackground,
            context.theme
        )

        binding.yandexpayBindCardButtonTitle.setTextColor(
            h_2.d(
                resources,
                if (disabled) PayColors.bindCardButtonDisabledText else PayColors.bindCardButtonText,
                context.theme
            )
        )
        binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            0,
            0
        )
        binding.yandexpayBindCardButtonTitle.text = title
        binding.yandexpayBindCardButtonTitle.show()
    }

    /**
     * Shows the spinner next to a fixed progress string, with the text in the same colour used to
     * tint the spinner in init.
     */
    private fun showProgressState() {
        isFocusable = false
        isClickable = false

        background = h_2.f(resources, ImageResources.bindCardButtonProgressBackground, context.theme)
        binding.yandexpayBindCardButtonTitle.setText(CardStringResources.bindCardButtonProgress)
        binding.yandexpayBindCardButtonTitle.setTextColor(
            h_2.d(
                resources, PayColors.bindCardButtonProgress, context.theme
            )
        )

        binding.yandexpayBindCardButtonTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

        binding.yandexpayProgressBar.show()
        binding.yandexpayBindCardButtonTitle.show()
    }

    /**
     * The properties are plain fields, so this must be called after changing state, title or
     * disabled; the when covers all four states.
     */
    override fun render() {
        when (state) {
            IBindCardButtonView.State.NORMAL -> showNormalState()
            IBindCardButtonView.State.ERROR -> showErrorState()
            IBindCardButtonView.State.DONE -> showDoneState()
            IBindCardButtonView.State.PROGRESS -> showProgressState()
        }
    }
}
