/*
 * Binds a course header: access state, an optional video play button, the title, a long
 * description that can expand and collapse in place, and a preview image. Each bind resets the
 * description to its collapsed form. The "more" and "hide" views then swap through
 * expandDescription and collapseDescription, which rewrite the same text view from the item
 * captured in the click listeners.
 */
package course.holders

import android.view.View
import android.view.ViewGroup
import app.course.CourseHeaderItem
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.loadImage
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.router.ScreenRouter
import ui.binding.CourseDetailHeaderBinding as CourseDetailHeaderItemBinding

class CourseDetailHeaderViewHolder(itemView: View, root: ViewGroup) : ItemHolder<Any>(itemView, root) {

    private val binding: CourseDetailHeaderItemBinding by lazy { viewBinding as CourseDetailHeaderItemBinding }

    override fun onBindData(item: Any) {
        val data = item as CourseHeaderItem
        with(binding) {
            // With an access date the lock icon is hidden and the date follows the access label
            // text directly, with no separator added here; without one, the date view is made
            // invisible but keeps its space.
            if (data.accessDate != null) {
                courseLocked.hide()
                accessDate.show()
                accessDate.text = PrivafenApp.context.getString(R.string.course_about_item_access_to) + data.accessDate
            } else {
                courseLocked.show()
                accessDate.makeInvisible()
            }
            val playButton = headerPlayButton
            // The button shows only for a non-empty video URL, and its listener is set only then.
            playButton.setVisibleIf(data.videoUrl.isNotEmpty())
            if (playButton.isVisible) {
                playButton.setOnClickListener { openLink(data, it) }
            }
            headerTitle.text = data.title
            // Over 199 characters means at least 200, which is the length ellipsize cuts to, so
            // the substring never runs past the end.
            val needDescriptionHeader = data.description.length > 199
            // Reset the collapse control on each bind so a recycled holder does not keep an
            // expanded state from an earlier item.
            hideAbout.hide()
            if (needDescriptionHeader) {
                headerTextBody.text = ellipsize(data.description)
                courseMore.show()
                courseMore.setOnClickListener { expandDescription(data, it) }
            } else {
                headerTextBody.text = data.description
                courseMore.makeInvisible()
            }

            // An empty URL skips loading and clears the image view.
            if (data.previewImageUrl.isNotEmpty()) {
                headerImage.loadImage(data.previewImageUrl, false)
            } else {
                headerImage.setImageDrawable(null)
            }
        }
    }

    private fun ellipsize(text: String): String {
        // Keeps the first 200 characters and appends "...", so a 250-character description shows
        // characters 0 to 199 then the dots; the text must have at least 200 characters.
        return text.substring(0, 200) + "..."
    }

    private fun collapseDescription(data: CourseHeaderItem, v: View) {
        binding.headerTextBody.text = ellipsize(data.description)
        binding.courseMore.show()
        binding.hideAbout.hide()
    }

    private fun expandDescription(data: CourseHeaderItem, v: View) {
        binding.headerTextBody.text = data.description
        binding.courseMore.makeInvisible()
        binding.hideAbout.show()
        // The collapse listener is set on each expand, while the "more" listener from binding
        // stays in place, so the cycle can repeat.
        binding.hideAbout.setOnClickListener { collapseDescription(data, it) }
    }

    private fun openLink(data: CourseHeaderItem, v: View) {
        // Opens the player with the item view's context and the bound item's video URL.
        ScreenRouter.openVideoPlayer(itemView.context, data.videoUrl)
    }
}
