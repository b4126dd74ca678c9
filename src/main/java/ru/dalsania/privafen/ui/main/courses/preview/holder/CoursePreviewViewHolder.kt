/*
 * Fills a course card in a recycler list from a CourseModel. It sets the category, favourite icon
 * and count, trainer, lesson count, difficulty, price with an optional discount badge, cover
 * image, and a description that is cut at 97 characters. Whether the description is expanded is
 * stored in the model's expanded flag, not in the holder, so bindCourse reapplies it when a
 * recycled holder shows that course again. The companion functions switch between full and cut
 * text, and each one toggles the "more" and hideAbout views.
 */
package ru.dalsania.privafen.ui.main.courses.preview.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import recycler.ItemHolder

import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.common.api.utils.pluralOneWithNumber
import ru.privafen.common.api.utils.formatWithNumber
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.utils.FmOutdatedIcons

import app.ui.helpers.ImageHelper

class CoursePreviewViewHolder(
    itemView: View,
    root: ViewGroup,
    val clickListener: (CourseModel) -> Unit,
    val likeClickListener: (CourseModel) -> Unit
) : ItemHolder<Any>(itemView, root) {

    override fun onBindData(item: Any) {
        bindCourse(item as CourseModel)
    }

    fun bindCourse(data: CourseModel) {

        itemView.findViewById<TextView>(R.id.privafenClassCategory).let {
            // The category label is hidden when there is no class model or its title is null.
            if (data.classModel?.title != null) {
                it.text = data.classModel!!.title
                it.show()
            } else {
                it.hide()
            }
        }

        // The icon follows the current isFavorite value, and the click passes the model bound here
        // to likeClickListener.
        itemView.findViewById<ImageView>(R.id.privafenClassFavorite).apply {
            ImageHelper.setOutdatedIcon(
                this,
                if (data.isFavorite) FmOutdatedIcons.FAVORITIES_ON else FmOutdatedIcons.FAVORITIES_OFF
            )
            setOnClickListenerWithDebounce { likeClickListener.invoke(data) }
        }

        itemView.findViewById<TextView>(R.id.privafenClassFavoriteCount).text =
            data.favoritesCount.toString()

        // With no trainer the text is set to empty, so a recycled view does not keep an earlier
        // trainer's name.
        itemView.findViewById<TextView>(R.id.privafenClassTrainerName).text = data.trainer?.name ?: ""

        itemView.findViewById<TextView>(R.id.privafenClassLessonsCount).text =
            formatWithNumber(R.plurals.schedules, data.lessonCount)

        itemView.findViewById<TextView>(R.id.privafenClassPeopleCount)

        // difficulty is 1-based: 1 gives DIFFICULTY_MIN, 2 NORMAL, 3 MAX; any value outside 1..3
        // throws IndexOutOfBoundsException.
        itemView.findViewById<ImageView>(R.id.privafenClassDifficultyIcon).let { ivCard ->
            ImageHelper.setOutdatedIcon(ivCard, getDifficultyIcons()[data.difficulty - 1])
        }

        itemView.findViewById<TextView>(R.id.privafenClassDifficultyText).text = data.difficultyTitle


        itemView.findViewById<TextView>(R.id.privafenClassPriceText).apply {
            val priceWith = data.priceWithDiscount
            // The discounted price is used only when it is present and not zero, and it is cut to
            // Int, so 149.9 shows as 149; otherwise priceCredits is shown and the badge is hidden.
            if (priceWith != null && priceWith != 0.toDouble()) {
                text = priceWith.toInt().pluralOneWithNumber()

                if (data.discount != 0) {
                    itemView.findViewById<View>(R.id.discount).show()
                    // For example, a discount of 20 gives "-20%".
                    itemView.findViewById<TextView>(R.id.discount).text =
                        "-" + data.discount + "%"
                } else {
                    itemView.findViewById<View>(R.id.discount).hide()
                }
            } else {
                text = data.priceCredits.pluralOneWithNumber()
                itemView.findViewById<View>(R.id.discount).hide()
            }
        }

        itemView.findViewById<TextView>(R.id.privafenClassCourseName).text = data.title

        itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text = data.description

        itemView.findViewById<ImageView>(R.id.privafenClassCourseImage).let {
            it.loadImage(data.imageCover)
        }

        itemView.findViewById<TextView>(R.id.privafenClassCourseMore).let {
            it.setOnClickListenerWithDebounce {
                itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text =
                    data.description
                itemView.findViewById<TextView>(R.id.privafenClassCourseMore).makeInvisible()
            }
        }


        // A description of, say, 120 characters shows its first 97 followed by "...", making 100;
        // one of 97 or fewer characters is shown whole.
        if (data.description.length > 97) {
            itemView.findViewById<TextView>(R.id.privafenClassCourseDisc)
                .text = truncateDescription(data.description)
            itemView.findViewById<TextView>(R.id.privafenClassCourseMore).show()
            itemView.findViewById<TextView>(R.id.hideAbout).hide()
            itemView.findViewById<TextView>(R.id.privafenClassCourseMore).setOnClickListener {
                expandDescription(
                    data,
                    this,
                    it
                )
            }
            // If this course was expanded before its holder was recycled, it is expanded again at
            // once.
            if (data.expanded) expandDescription(data, this, itemView)

        } else {
            // The short path also resets both controls, which may still be in another card's state
            // on a recycled holder.
            itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text = data.description
            itemView.findViewById<TextView>(R.id.privafenClassCourseMore).makeInvisible()
            itemView.findViewById<TextView>(R.id.hideAbout).hide()
        }

        // Taps on child views that have their own listeners go to those listeners; any other tap
        // on the card passes the model to clickListener.
        itemView.setOnClickListenerWithDebounce { clickListener.invoke(data) }
    }

    /**
     * Requires at least 97 characters, or substring throws; both callers only pass descriptions
     * longer than that.
     */
    fun truncateDescription(description: String) =
        description.substring(0, 97) + "..."


    /**
     * The list order matches the 1-based difficulty values used above.
     */
    fun getDifficultyIcons(): ArrayList<FmOutdatedIcons> = arrayListOf(
        FmOutdatedIcons.DIFFICULTY_MIN,
        FmOutdatedIcons.DIFFICULTY_NORMAL,
        FmOutdatedIcons.DIFFICULTY_MAX
    )

    companion object {
        // Sets model.expanded so a later bind reopens the description, then shows the full text.
        // The "more" view is made invisible and hideAbout is wired to collapse.
        private fun expandDescription(
            model: CourseModel,
            holder: CoursePreviewViewHolder,
            view: View
        ) {
            model.expanded = true
            holder.itemView.findViewById<TextView>(R.id.privafenClassCourseDisc)
                .text = model.description
            holder.itemView.findViewById<TextView>(R.id.privafenClassCourseMore)
                .makeInvisible()
            holder.itemView.findViewById<View>(R.id.hideAbout).show()
            holder.itemView.findViewById<TextView>(R.id.hideAbout).setOnClickListener {
                collapseDescription(
                    model,
                    holder,
                    it
                )
            }
        }

        // Undoes expandDescription by clearing the flag, cutting the text and restoring "more",
        // whose listener from bindCourse is still set, so the card can be expanded again.
        private fun collapseDescription(
            data: CourseModel,
            holder: CoursePreviewViewHolder,
            view: View
        ) {
            data.expanded = false
            holder.itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text =
                holder.truncateDescription(data.description)
            holder.itemView.findViewById<TextView>(R.id.privafenClassCourseMore).show()
            holder.itemView.findViewById<View>(R.id.hideAbout).hide()
        }
    }
}
