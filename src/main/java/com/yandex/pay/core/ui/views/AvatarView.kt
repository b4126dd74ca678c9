/*
 * Shows a right-aligned, vertically centred avatar row with a name label and an outline-clipped
 * image. The name, image and disabled properties are plain fields, so nothing changes on screen
 * until updateView copies them into the binding.
 */
package com.yandex.pay.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import avatar.IAvatarView
import com.yandex.pay.core.extensions.hide
import com.yandex.pay.core.extensions.show
import databinding.YandexpayAvatarViewBinding

public class AvatarView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IAvatarView {

    /**
     * Passing this as the parent attaches the inflated views directly into this layout.
     */
    private val binding = YandexpayAvatarViewBinding.inflate(LayoutInflater.from(context), this)

    override var name: String = ""

    override var image: Drawable? = null

    override var disabled: Boolean = false

    /**
     * A null image hides the name and the image and shows the shimmer, but the name text is still
     * set, so it appears on a later call once an image is given. disabled switches clickability,
     * focus and enabled state on the root together.
     */
    override fun updateView() {
        binding.yandexpayAvatarName.text = name
        if (image == null) {
            binding.yandexpayAvatarName.hide()
            binding.yandexpayAvatarImage.hide()
            binding.yandexpayShimmer.show()
        } else {
            binding.yandexpayShimmer.hide()
            binding.yandexpayAvatarName.show()
            binding.yandexpayAvatarImage.show()
            binding.yandexpayAvatarImage.setImageDrawable(image)
        }
        binding.root.isClickable = !disabled
        binding.root.isFocusable = !disabled
        binding.root.isEnabled = !disabled
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        binding.yandexpayAvatarImage.clipToOutline = true
        // Draws the initial state, which shows the shimmer because image starts null.
        updateView()
    }
}
