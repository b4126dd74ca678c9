/*
 * Shows a row of gallery images from a list of strings. Each bind sizes the image by the compact
 * flag and rounds its corners by its place in the row: a larger radius on the row's outer edges
 * and a smaller one between neighbours.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ui.binding.ScheduleGroupStudioGalleryBinding as ItemScheduleGroupStudioGalleryBinding
import ru.privafen.ui.dpToPx
import ru.privafen.ui.loadImage

class ScheduleGroupStudioGalleryAdapter : AdapterListUpdater<String, ItemScheduleGroupStudioGalleryBinding>(ItemScheduleGroupStudioGalleryBinding::inflate) {

    /**
     * When true, images are 128×128 dp squares. When false, they are 143 dp wide and 93 dp high.
     */
    var compact: Boolean = false

    override fun bind(holder: BaseBindingViewHolder<ItemScheduleGroupStudioGalleryBinding>, item: String, position: Int) {
        with(holder.binding as ItemScheduleGroupStudioGalleryBinding) {
            val ctx = root.context

            // The size is written on every bind because holders are reused between the two modes.
            val layoutParams = imageView.layoutParams
            if (compact) {
                layoutParams.width = 128.dpToPx(ctx)
                layoutParams.height = 128.dpToPx(ctx)
            } else {
                layoutParams.width = 143.dpToPx(ctx)
                layoutParams.height = 93.dpToPx(ctx)
            }
            imageView.layoutParams = layoutParams

            // The larger radius is 8 dp and the smaller is 4 dp, both converted to pixels for the
            // shape builder.
            val large = 8.dpToPx(ctx).toFloat()
            val small = 4.dpToPx(ctx).toFloat()

            // Outer corners of the first and last images are rounded more than the inner ones
            val shapeAppearanceModelBuilder = imageView.shapeAppearanceModel.toBuilder()
            when {
                // A single image is both first and last, so all four corners are large.
                itemCount == 1 -> {
                    shapeAppearanceModelBuilder.setAllCornerSizes(large)
                }
                // In a row of three, position 0 gets large left corners, position 1 gets small
                // corners all round, and position 2 gets large right corners.
                position == 0 -> {
                    shapeAppearanceModelBuilder.setTopLeftCornerSize(large)
                    shapeAppearanceModelBuilder.setBottomLeftCornerSize(large)
                    shapeAppearanceModelBuilder.setTopRightCornerSize(small)
                    shapeAppearanceModelBuilder.setBottomRightCornerSize(small)
                }
                position == itemCount - 1 -> {
                    shapeAppearanceModelBuilder.setTopLeftCornerSize(small)
                    shapeAppearanceModelBuilder.setBottomLeftCornerSize(small)
                    shapeAppearanceModelBuilder.setTopRightCornerSize(large)
                    shapeAppearanceModelBuilder.setBottomRightCornerSize(large)
                }
                else -> {
                    shapeAppearanceModelBuilder.setAllCornerSizes(small)
                }
            }

            imageView.shapeAppearanceModel = shapeAppearanceModelBuilder.build()

            // The image is loaded from the item string after the shape is applied.
            imageView.loadImage(item)
        }
    }

}
