/*
 * Binds one lesson row: preview image, number, lock icon, a title carrying its duration, and the
 * description. A tap hands the bound LessonItem to the listener given in the constructor.
 */
package course.holders

import android.view.View
import android.view.ViewGroup
import app.course.LessonItem
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.privafen.ui.loadImage
import clicks.onClick
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ui.binding.CourseLessonPreviewBinding

class CourseLessonPreviewViewHolder(
    itemView: View,
    root: ViewGroup,
    private var clickListener: (lesson: LessonItem) -> Unit
) : ItemHolder<Any>(itemView, root) {

    private val binding: CourseLessonPreviewBinding by lazy { viewBinding as CourseLessonPreviewBinding }

    override fun onBindData(item: Any) {
        super.onBindData(item)

        val data = item as LessonItem

        // A null or empty preview skips loading and clears the image view.
        if(!data.previewImage.isNullOrEmpty())
            binding.coursesVideoPreview.loadImage(data.previewImage, false)
        else
            binding.coursesVideoPreview.setImageDrawable(null)
        binding.courseLessonNumber.text = data.number.toString()
        if (data.locked) binding.courseLocked.show() else binding.courseLocked.hide()
        // The duration, wrapped as " (duration)", is passed with the grey color resource together
        // with the lesson title; the root layout's context resolves the resources.
        binding.coursePreviewTitle.text = buildSpannedText(arrayOf(
            ConcatSpannableParams(
                " (" + data.duration + ")", R.color.greyColor,
            data.title
        )), context = binding.rootLayout.context)
        binding.coursePreviewTextBody.text = data.description
        // The click handler is replaced on each bind so it reports the lesson now shown, not one
        // from an earlier bind of this recycled holder.
        binding.rootLayout.onClick {
            clickListener(data)
        }
    }
}
