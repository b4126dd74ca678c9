/*
 * A card that shows a Plus points count as text with an inline plus icon and a colour gradient,
 * and that hides itself when there is nothing to show. updatePoints stores the count and size,
 * builds the localized string with the icon span, and sets a linear gradient shader across the
 * measured text width. A text watcher derives visibility from the text: empty means GONE and
 * anything else means VISIBLE. setSize re-renders only when the change crosses between LARGE and
 * another size, since SMALL and MEDIUM share the short string and gradient.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.yandex.pay.core.CardStringResources
import com.yandex.pay.core.Dimens
import com.yandex.pay.core.ImageResources
import com.yandex.pay.core.PayColors
import com.yandex.pay.core.extensions.getDrawable
import com.yandex.pay.core.extensions.hide
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange
import pk.YandexPlusPointsViewBinding

internal class YandexPlusPointsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding: YandexPlusPointsViewBinding = YandexPlusPointsViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * ImageSpan draws the drawable within its bounds, so they are set to the intrinsic size. This
     * stays null if the resource does not load, and updatePoints then hides the card.
     */
    private val plusIcon = getDrawable(this, ImageResources.plusIcon)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    /**
     * The last count passed to updatePoints, kept so that setSize can re-render with it.
     */
    private var plusPoints: Int = 0
    private var size: YandexPayButtonSizeRange = YandexPayButtonSizeRange.LARGE

    init {
        clipToPadding = true
        radius = resources.getDimension(Dimens.cornerRadius)
        elevation = resources.getDimension(Dimens.elevation)
        setContentPadding(
            resources.getDimension(Dimens.horizontalPadding).toInt(),
            resources.getDimension(Dimens.verticalPadding).toInt(),
            resources.getDimension(Dimens.horizontalPadding).toInt(),
            resources.getDimension(Dimens.verticalPadding).toInt()
        )
        setCardBackgroundColor(context.getColor(PayColors.cardBackground))

        addTextWatcher()
    }

    /**
     * Measures the plain characters of the string, including the "{icon}" token text under the
     * span, and the gradient is stretched over that width.
     */
    private fun measureTextWidth(text: CharSequence): Float {
        val bounds = Rect()
        val paint: Paint = binding.plusText.paint

        paint.getTextBounds(text.toString(), 0, text.toString().length, bounds)

        return bounds.width().toFloat()
    }

    fun setSize(size: YandexPayButtonSizeRange) {
        // For example, going from LARGE to SMALL reaches the posted re-render, while SMALL to
        // MEDIUM only records the new size.
        if (this.size == size) return

        if (this.size == YandexPayButtonSizeRange.SMALL && size == YandexPayButtonSizeRange.MEDIUM) {
            this.size = size
            return
        }

        if (this.size == YandexPayButtonSizeRange.MEDIUM && size == YandexPayButtonSizeRange.SMALL) {
            this.size = size
            return
        }

        this.size = size
        // The re-render is posted to the view's message queue instead of running inline, and it
        // reuses the stored plusPoints.
        this.post {
            updatePoints(plusPoints, size)
        }
    }

    /**
     * The gradient runs diagonally from the origin to (text width, text size). Null positions
     * spread the colours evenly, so the six LARGE colours sit at 0, 0.2, 0.4, 0.6, 0.8 and 1.0.
     * CLAMP repeats the end colours beyond that range.
     */
    private fun createTextGradient(spannablePlusText: SpannableString, gradientColors: IntArray): Shader {
        return LinearGradient(
            0f,
            0f,
            measureTextWidth(spannablePlusText),
            binding.plusText.textSize,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * LARGE takes the long string and every other size the short one. Both strings are formatted
     * with the count and must contain the "{icon}" token that the span covers.
     */
    private fun createPlusPointsText(plusPoints: Int, plusIcon: Drawable, size: YandexPayButtonSizeRange): SpannableString {
        val text = when (size) {
            YandexPayButtonSizeRange.LARGE -> resources.getString(CardStringResources.plusPointsLarge, plusPoints)
            else -> resources.getString(CardStringResources.plusPointsSmall, plusPoints)
        }
        val imageSpan = ImageSpan(plusIcon, DynamicDrawableSpan.ALIGN_BASELINE)
        // The "{icon}" placeholder in the string is replaced by the plus icon
        val imageTokenStart = text.indexOf("{icon}")

        return SpannableString(text).apply {
            setSpan(imageSpan, imageTokenStart, imageTokenStart + "{icon}".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * This is the only place the card is made visible again after updatePoints has hidden it:
     * setting non-empty text turns it VISIBLE.
     */
    private fun addTextWatcher() {
        binding.plusText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * The count and size are stored before the early exit, so a hidden card still remembers them
     * for setSize. A count of zero or less, or a missing icon, hides the card and leaves the old
     * text unchanged.
     */
    fun updatePoints(plusPoints: Int, size: YandexPayButtonSizeRange) {
        this.plusPoints = plusPoints
        this.size = size

        if (plusPoints <= 0 || plusIcon == null) {
            hide()
            return
        }

        val plusPointsSpannableString = createPlusPointsText(plusPoints, plusIcon, size)
        val gradientColors = if (size == YandexPayButtonSizeRange.LARGE) LARGE_GRADIENT_COLORS else SMALL_GRADIENT_COLORS

        binding.plusText.apply {
            text = plusPointsSpannableString
            // The shader is rebuilt on every update because its end point depends on the width of
            // this particular text.
            paint.shader = createTextGradient(plusPointsSpannableString, gradientColors)
            requestLayout()
        }
    }

    companion object {

        /**
         * SMALL_GRADIENT_COLORS is the last four entries of this list, so small sizes show the
         * blue end of the same palette.
         */
        val LARGE_GRADIENT_COLORS = intArrayOf(
            Color.parseColor(("#F2991D")),
            Color.parseColor(("#F06151")),
            Color.parseColor(("#BE40C0")),
            Color.parseColor(("#505ADD")),
            Color.parseColor(("#397DDB")),
            Color.parseColor(("#30ABD1")),
        )

        val SMALL_GRADIENT_COLORS = intArrayOf(
            Color.parseColor(("#BE40C0")),
            Color.parseColor(("#505ADD")),
            Color.parseColor(("#397DDB")),
            Color.parseColor(("#30ABD1")),
        )
    }
}
