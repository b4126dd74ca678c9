/*
 * Shows a course header: access state, title, link button, cover image and a description that can
 * be expanded and collapsed. bindHeader sets the collapsed starting state; a description of 200 or
 * more characters is shortened and gets an expand button, whose handler shows the full text and
 * wires the collapse button, which restores the shortened text. The expanded or collapsed state
 * lives only in the views, so each rebind resets it to collapsed.
 */
package ru.dalsania.privafen.ui.main.courses.detail.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import coursedetail.CourseHeaderData
import ui.binding.CourseDetailHeaderBinding as CourseDetailHeaderItemBinding
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show

class CourseHeaderHolder(view: View, root: ViewGroup) : ItemHolder<Any>(view, root) {

    val binding by lazy {
        viewBinding as CourseDetailHeaderItemBinding
    }

    override fun onBindData(data: Any) {
        bindHeader(data as CourseHeaderData)
    }

    // Keeps the first 200 characters and appends an ellipsis
    fun truncateDescription(description: String): String {
        // Needs at least 200 characters or substring throws, which is why bindHeader calls it only
        // when the length exceeds 199.
        return description.substring(
            0,
            200
        ) + "..."
    }

    fun bindHeader(data: CourseHeaderData) {
        if (data.accessDate != null) {
            binding.noAccessView.hide()
            binding.accessDateText.show()
            // The date is appended straight after the localized prefix; no separator is added
            // here.
            binding.accessDateText.text =
                PrivafenApp.context.getString(R.string.course_about_item_access_to) + data.accessDate
        } else {
            binding.noAccessView.show()
            binding.accessDateText.makeInvisible()
        }
        binding.linkButton.setOnClickListener { onCourseClick(data, it) }
        binding.titleText.text = data.title
        // Hidden on every bind; only onExpandClick reveals it.
        binding.collapseButton.hide()
        // Example: a 250-character description shows its first 200 characters plus "..." with the
        // expand button, while a 150-character one is shown whole with the button invisible.
        if (data.description.length > 199) {
            binding.descriptionText.text = truncateDescription(data.description)
            binding.expandButton.show()
            binding.expandButton.setOnClickListener { onExpandClick(data, it) }
        } else {
            binding.descriptionText.text = data.description
            binding.expandButton.makeInvisible()
        }
        // With an empty URL no load is started and the image view is left as it was.
        if (data.imageUrl.isNotEmpty()) {
            binding.headerImage.loadImage(data.imageUrl)
        }
    }

    private fun onExpandClick(data: CourseHeaderData, view: View) {
        binding.descriptionText.text = data.description
        binding.expandButton.makeInvisible()
        binding.collapseButton.show()
        // The collapse listener is attached on each expand rather than in bindHeader.
        binding.collapseButton.setOnClickListener { onCollapseClick(data, it) }
    }

    private fun onCollapseClick(data: CourseHeaderData, view: View) {
        binding.descriptionText.text = truncateDescription(data.description)
        binding.expandButton.show()
        binding.collapseButton.hide()
    }

    private fun onCourseClick(data: CourseHeaderData, view: View) {
        ScreenRouter.openUri(itemView.context, data.link)
    }
}
