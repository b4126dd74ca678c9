/*
 * Binds the tiles of the schedule categories list. Each tile shows either the fixed video-course
 * label and background, or the category's own title and image. Every tile gets a top-to-bottom
 * gradient overlay, and the play icon is shown only for the course tile. A tap passes the bound
 * wrapper to onClick, which is a var and can be replaced after construction.
 */
package ru.dalsania.privafen.ui.main.classes_categories

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import ui.binding.CategoryItemBinding as ClassesCategoryItemBinding
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.privafen.ui.utils.FmBackgrounds

class ClassesCategoriesAdapter(var onClick: (ScheduleCategoriesWrapper) -> Unit) :
    AdapterListUpdater<ScheduleCategoriesWrapper, ClassesCategoryItemBinding>(
        ClassesCategoryItemBinding::inflate
    ) {

    /**
     * The opt-in is needed for Int.toHexString, which the gradient color below uses.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun bind(
        holder: BaseBindingViewHolder<ClassesCategoryItemBinding>,
        item: ScheduleCategoriesWrapper,
        position: Int
    ) {
        // The listener is set again on every bind, so a recycled card reports its current item
        // rather than an earlier one.
        holder.binding.cardView.setOnClickListener { onClick.invoke(item) }
        when (item.isCourse) {
            true -> {
                holder.binding.nameText.text =
                    holder.binding.nameText.context.getString(R.string.item_profile_video_course)
                ImageHelper.setBackgroundImage(
                    holder.binding.imageView,
                    FmBackgrounds.BG_VIDEO_COURSES
                )
            }
            else -> {
                // When categoryData is null, name and image are cleared.
                item.categoryData?.apply {
                    // A blank title falls back to the description: if title is "", the description
                    // is shown instead.
                    holder.binding.nameText.text = title.takeIf { it.isNotEmpty() } ?: description
                    holder.binding.imageView.loadImage(imageUrl)
                } ?: run {
                    holder.binding.nameText.text = ""
                    holder.binding.imageView.setImageDrawable(null)
                }
            }
        }
        holder.binding.playImage.setVisibleIf(item.isCourse)
        // The gradient runs from transparent at the top to the 70% black color at the bottom. The
        // color is given to the parser as a hex string, with the same int as its fallback.
        val color =
            holder.binding.root.context.getColor(R.color.transparent70BlackColor)
        val colors = intArrayOf(
            Color.TRANSPARENT,
            ImageColorUtils.parseColorOrDefault(color.toHexString(), color)
        )
        holder.binding.gradientLayout.background =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
    }
}
