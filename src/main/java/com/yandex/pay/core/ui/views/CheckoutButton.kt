/*
 * A custom button view that draws one of several checkout states by switching which child views
 * are shown, which background is used, and whether the view is enabled. Callers set state,
 * disabled and value, then call refresh(). Setting a property does not redraw the view on its own.
 * refresh() picks the show method for the current state and then writes value to the text. Each
 * show method hides the views its state does not use, so the last refresh fully decides what is
 * visible.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.yandex.pay.core.CardStringResources
import com.yandex.pay.core.ImageResources
import com.yandex.pay.core.PayColors
import com.yandex.pay.core.extensions.hide
import com.yandex.pay.core.extensions.show
import com.yandex.pay.core.ui.views.interfaces.ICheckoutButtonView
import databinding.CheckoutButtonBinding

internal class CheckoutButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ICheckoutButtonView {

    private val binding: CheckoutButtonBinding

    // Declared before init so that refresh() in init sees initialized values
    override var state: ICheckoutButtonView.State = ICheckoutButtonView.State.NORMAL

    /**
     * Defaults to true, so the first refresh in init draws NORMAL with the disabled background and
     * isEnabled false until a caller clears this and refreshes.
     */
    override var disabled: Boolean = true

    /**
     * The lambda is read when a click happens, so assigning a new one takes effect without
     * registering a new listener.
     */
    override var onClick: () -> Unit = {}

    override var value: String = ""

    init {
        binding = CheckoutButtonBinding.inflate(LayoutInflater.from(context), this)

        binding.progressBar.indeterminateDrawable.setColorFilter(
            ResourcesCompat.getColor(resources, PayColors.colorProgress, context.theme),
            PorterDuff.Mode.SRC_IN
        )

        // The same drawable object goes to both the root and the shimmer. The state methods later
        // give the root a fresh drawable, but the shimmer keeps this one.
        val background =
            ResourcesCompat.getDrawable(resources, ImageResources.backgroundEnabled, context.theme)
        binding.root.run {
            this.background = background
            foreground =
                ResourcesCompat.getDrawable(resources, ImageResources.foregroundRipple, context.theme)
            isClickable = true
            isFocusable = true
        }
        binding.yandexpayShimmer.background = background

        // The state methods set isEnabled false in every state except an enabled NORMAL. A
        // disabled View does not perform touch clicks, so onClick only runs when the button is
        // enabled.
        setOnClickListener {
            onClick.invoke()
        }

        refresh()
    }

    override fun refresh() {
        // CHECKED_OUT and LOADING both lead to the same shimmer display.
        when (state) {
            ICheckoutButtonView.State.NORMAL -> showNormal()
            ICheckoutButtonView.State.CHECKING_OUT -> showCheckingOut()
            ICheckoutButtonView.State.CHECKED_OUT -> showShimmer()
            ICheckoutButtonView.State.ERROR -> showError()
            ICheckoutButtonView.State.LOADING -> showShimmer()
            else -> Unit
        }
        // Written in every state, even when the view holding it is hidden, so it is already
        // current when NORMAL shows again.
        binding.valueText.text = value
    }

    private fun showShimmer() {
        binding.yandexpayCheckoutProgressIndicationGroup.hide()
        binding.yandexpayButtonContainer.hide()
        binding.yandexpayShimmer.show()
        isEnabled = false

        // Removes the error icon that showError may have left on the shared title view.
        binding.yandexpayProgressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, 0, 0
        )
        binding.root.background =
            ResourcesCompat.getDrawable(resources, ImageResources.backgroundProgress, context.theme)
    }

    private fun showNormal() {
        binding.yandexpayShimmer.hide()
        binding.yandexpayCheckoutProgressIndicationGroup.hide()
        binding.yandexpayButtonContainer.show()
        // For example, disabled=true gives isEnabled=false and backgroundDisabled, while
        // disabled=false gives isEnabled=true and backgroundEnabled.
        isEnabled = !disabled

        val buttonBackgroundRes = if (disabled) {
            ImageResources.backgroundDisabled
        } else {
            ImageResources.backgroundEnabled
        }
        binding.root.background =
            ResourcesCompat.getDrawable(resources, buttonBackgroundRes, context.theme)
    }

    private fun showCheckingOut() {
        binding.yandexpayShimmer.hide()
        binding.yandexpayButtonContainer.hide()
        binding.yandexpayCheckoutProgressIndicationGroup.show()
        isEnabled = false
        binding.root.background =
            ResourcesCompat.getDrawable(resources, ImageResources.backgroundProgress, context.theme)
        binding.yandexpayProgressIndicationTitle.setTextColor(
            ResourcesCompat.getColor(resources, PayColors.colorProgress, context.theme)
        )
        binding.yandexpayProgressIndicationTitle.setText(CardStringResources.textCheckingOut)
        // The title is shared with showError, so both its text and its icon are reset here.
        binding.yandexpayProgressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, 0, 0
        )
    }

    private fun showError() {
        binding.yandexpayShimmer.hide()
        binding.yandexpayButtonContainer.hide()
        binding.yandexpayCheckoutProgressIndicationGroup.hide()
        // The title is made visible on its own after its group is hidden, so the error text can
        // appear without the rest of the progress display.
        binding.yandexpayProgressIndicationTitle.show()
        isEnabled = false
        binding.root.background =
            ResourcesCompat.getDrawable(resources, ImageResources.backgroundError, context.theme)
        binding.yandexpayProgressIndicationTitle.setTextColor(
            ResourcesCompat.getColor(resources, PayColors.colorError, context.theme)
        )
        binding.yandexpayProgressIndicationTitle.setText(CardStringResources.textError)
        // The error icon is placed at the end side, which follows layout direction, so it is on
        // the right in left-to-right layouts.
        binding.yandexpayProgressIndicationTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, ImageResources.iconError, 0
        )
    }
}
