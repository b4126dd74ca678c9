/*
 * Binds one lesson preview row: thumbnail, number, optional badge, a grey parenthesized label and
 * the title, and forwards taps on the row to a callback. onLessonClick starts as the constructor's
 * listener but is a public var, and the row's handler reads it at tap time, so assigning a new
 * callback affects rows that are already bound.
 */
package ru.dalsania.privafen.ui.main.courses.detail.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import coursedetail.CourseLessonData
import ui.binding.CourseLessonPreviewBinding
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.SpanPart
import ru.dalsania.privafen.util.SpannableUtils
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show

class CourseLessonHolder(
    view: View,
    root: ViewGroup,
    clickListener: (CourseLessonData) -> Unit
) : ItemHolder<Any>(view, root) {
    var onLessonClick: (CourseLessonData) -> Unit = clickListener
    val binding by lazy {
        viewBinding as CourseLessonPreviewBinding
    }

    override fun onBindData(data: Any) {
        bindLesson(data as CourseLessonData)
    }

    fun bindLesson(data: CourseLessonData) {
        super.onBindData(data)
        // A null or empty URL clears the thumbnail so a recycled row does not keep another
        // lesson's preview.
        if (data.previewUrl?.isNotEmpty() == true) {
            binding.coursesVideoPreview.loadImage(data.previewUrl)
        } else {
            binding.coursesVideoPreview.setImageDrawable(null)
        }
        binding.numberText.text = data.number.toString()
        if (data.hasBadge) {
            binding.badge.show()
        } else {
            binding.badge.hide()
        }
        // The label is wrapped as " (label)" in greyColor with the item's style, e.g. "5 min"
        // becomes " (5 min)".
        binding.labelText.text = SpannableUtils.buildSpannable(
            SpanPart(" (" + data.label + ")", R.color.greyColor, data.labelStyle)
        )
        binding.titleText.text = data.title
        // Debounced, so rapid repeated taps on the row do not all reach the callback.
        binding.lessonCourseDetailItem.setOnClickListenerWithDebounce { onLessonClick(data) }
    }
}
