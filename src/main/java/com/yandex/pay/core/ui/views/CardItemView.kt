/*
 * A card row view whose properties (loading, image, accessoryType, title, subtitle) change nothing
 * on screen until update() is called, which redraws every child from their current values. Its
 * layout is inflated straight into this view. Init sets the shared background drawables and then
 * calls update() once with the defaults. While loading, all content is hidden and only the shimmer
 * shows. Otherwise the shimmer hides, and the title, image, at most one accessory and an optional
 * subtitle are shown.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import bindings.CardItemBinding
import com.yandex.pay.core.ImageResources
import com.yandex.pay.core.extensions.hide
import com.yandex.pay.core.extensions.show
import com.yandex.pay.core.ui.views.interfaces.ICardItemView

internal class CardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ICardItemView {

    /**
     * Passing this as the parent attaches the inflated children to this ConstraintLayout.
     */
    private val binding: CardItemBinding = CardItemBinding.inflate(LayoutInflater.from(context), this)

    override var onClick: () -> Unit = {}
        set(value) {
            field = value
            // Each assignment replaces the view's click listener, so only the latest lambda runs
            // on click.
            setOnClickListener { value.invoke() }
        }

    /**
     * Like the other display properties, a new value takes effect only after update().
     */
    override var loading = false

    override var image: Int? = null

    override var accessoryType: ICardItemView.AccessoryType = ICardItemView.AccessoryType.None

    override var title: String = ""

    override var subtitle: String = ""

    init {
        val resources = resources
        val theme = context.theme

        // One drawable object is set as the background of both the root and the shimmer, so any
        // state change on it shows in both places.
        val shimmerDrawable = ResourcesCompat.getDrawable(resources, ImageResources.cardItemBackground, theme)

        binding.root.apply {
            foreground = ResourcesCompat.getDrawable(this.resources, ImageResources.cardItemForeground, theme)
            isClickable = true
            isFocusable = true
            background = shimmerDrawable
        }

        binding.yandexpayShimmer.apply {
            background = shimmerDrawable
        }

        // Applies the defaults: not loading, no accessory, empty title, subtitle hidden and no
        // image.
        update()
    }

    private fun setImageResource(image: ImageView, @DrawableRes res: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, res, context.theme)
        image.setImageDrawable(drawable)
    }

    override fun update() {

        if (loading) {
            hide(binding.yandexpayCardTitle)
            hide(binding.yandexpayCardSubtitle)

            hide(binding.yandexpayCardItemImage)
            hide(binding.yandexpayCardItemAccessoryImageCenter)
            hide(binding.yandexpayCardItemAccessoryImageTop)

            show(binding.yandexpayShimmer)
            // Returning here leaves the title text and images from the last non-loading update in
            // place while they are hidden.
            return
        }

        hide(binding.yandexpayShimmer)
        show(binding.yandexpayCardTitle)
        show(binding.yandexpayCardItemImage)

        // At most one accessory slot is visible: Disclosure uses the centered image and Checkmark
        // uses the top one.
        when (accessoryType) {
            ICardItemView.AccessoryType.None -> {
                hide(binding.yandexpayCardItemAccessoryImageTop)
                hide(binding.yandexpayCardItemAccessoryImageCenter)
            }
            ICardItemView.AccessoryType.Disclosure -> {
                hide(binding.yandexpayCardItemAccessoryImageTop)
                show(binding.yandexpayCardItemAccessoryImageCenter)
                setImageResource(binding.yandexpayCardItemAccessoryImageCenter, ImageResources.accessoryDisclosure)
            }
            ICardItemView.AccessoryType.Checkmark -> {
                hide(binding.yandexpayCardItemAccessoryImageCenter)
                show(binding.yandexpayCardItemAccessoryImageTop)
                setImageResource(binding.yandexpayCardItemAccessoryImageTop, ImageResources.accessoryCheckmark)
            }
        }

        binding.yandexpayCardTitle.text = title

        // With no subtitle the title may wrap to two lines; with one, each gets a single line.
        if (subtitle.isEmpty()) {
            hide(binding.yandexpayCardSubtitle)
            binding.yandexpayCardTitle.maxLines = 2
        } else {
            show(binding.yandexpayCardSubtitle)
            binding.yandexpayCardSubtitle.text = subtitle
            binding.yandexpayCardTitle.maxLines = 1
        }

        // A null image clears the drawable instead of keeping the previous one.
        binding.yandexpayCardItemImage.setImageDrawable(
            image?.let {
                ResourcesCompat.getDrawable(resources, it, context.theme)
            }
        )
    }
}
