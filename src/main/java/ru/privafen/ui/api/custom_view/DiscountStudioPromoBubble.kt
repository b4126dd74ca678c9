/*
 * Promo badge view whose container can have its left corners rounded and can be shown or hidden
 * depending on whether a discount applies.
 */
package ru.privafen.ui.api.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.theme.applyRoundedClipLeft
import ru.privafen.ui.dpToPx
import app.theme.setVisibleIf
import ui.binding.DiscountStudioPromoBubbleBinding

class DiscountStudioPromoBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = DiscountStudioPromoBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    fun roundCorners() {
        // The 8 dp radius is converted to pixels for the current display density.
        binding.container.applyRoundedClipLeft(8.dpToPx(context))
    }

    fun setDiscountVisible(hasDiscount: Boolean) {
        binding.container.setVisibleIf(hasDiscount)
    }
}
