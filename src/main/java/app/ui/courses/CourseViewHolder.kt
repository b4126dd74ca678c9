/*
 * Binds one course item in a recycler list to its card views and wires up its clicks. onBindData
 * casts the item and passes it to bindCourse, which fills in the category, favorite state and
 * count, trainer, lesson count, difficulty, price with an optional discount badge, title, cover
 * image and description. A long description starts truncated and toggles between a more control
 * and a hide control. The model's expanded flag stores that choice, so a later bind restores it.
 * Because holders are reused across items, each bind explicitly shows or hides every optional view
 * rather than leaving it as the previous item set it.
 */
package app.ui.courses

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import clicks.onClick
import app.ui.helpers.ImageHelper
import pricing.PriceFormatter
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.ui.utils.FmOutdatedIcons
import ru.privafen.ui.utils.FmOutdatedIcons.DIFFICULTY_MAX
import ru.privafen.ui.utils.FmOutdatedIcons.DIFFICULTY_MIN
import ru.privafen.ui.utils.FmOutdatedIcons.DIFFICULTY_NORMAL
import ru.privafen.ui.utils.FmOutdatedIcons.FAVORITIES_OFF
import ru.privafen.ui.utils.FmOutdatedIcons.FAVORITIES_ON
import app.ui.common.PluralResources
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.makeInvisible
import app.theme.setVisibilityAll
import ru.privafen.ui.show

class CourseViewHolder(
    itemView: View,
    root: ViewGroup,
    clickListener: (item: CourseModel) -> Unit,
    likeClickListener: (item: CourseModel) -> Unit,
) : ItemHolder<Any>(itemView, root) {

    private val onClickListener = clickListener
    private val onLikeClickListener = likeClickListener

    /**
     * Keeps the first 97 characters and appends an ellipsis, so the result is 100 characters long.
     * It is only called when the description is longer than 97 characters, which keeps substring
     * within bounds.
     */
    private fun truncateDescription(input: String): String {
        return input.substring(0, 97) + "..."
    }

    /**
     * The list is indexed by difficulty minus one, so difficulty 1 maps to DIFFICULTY_MIN, 2 to
     * DIFFICULTY_NORMAL and 3 to DIFFICULTY_MAX. The model's difficulty must therefore be in 1..3.
     */
    fun difficultyIcons(): ArrayList<FmOutdatedIcons> {
        return arrayListOf(
            DIFFICULTY_MIN,
            DIFFICULTY_NORMAL,
            DIFFICULTY_MAX,
        )
    }

    /**
     * The list hands items over as Any, and anything other than a CourseModel fails the cast with
     * ClassCastException.
     */
    override fun onBindData(data: Any) {
        bindCourse(data as CourseModel)
    }

    fun bindCourse(data: CourseModel) {
        // A missing class model or title hides the category view instead of leaving text from a
        // previously bound item.
        itemView.findViewById<TextView>(R.id.privafenClassCategory).also { title ->
            data.classModel?.title?.let {
                title.text = it
                title.show()
            } ?: title.hide()
        }

        itemView.findViewById<ImageView>(R.id.privafenClassFavorite).also {
            ImageHelper.setOutdatedIcon(it, if (data.isFavorite) FAVORITIES_ON else FAVORITIES_OFF)
            it.onClick { onLikeClickListener(data) }
        }
        itemView.findViewById<TextView>(R.id.privafenClassFavoriteCount).also {
            it.text = data.favoritesCount.toString()
        }
        itemView.findViewById<TextView>(R.id.privafenClassTrainerName).also {
            // A missing trainer yields empty text, so a recycled view does not keep an old name.
            it.text = data.trainer?.name ?: ""
        }
        itemView.findViewById<TextView>(R.id.privafenClassLessonsCount).also {
            it.text = PluralResources.formatWithCount(R.plurals.schedules, data.lessonCount)
        }
        itemView.findViewById<TextView>(R.id.privafenClassPeopleCount)

        itemView.findViewById<ImageView>(R.id.privafenClassDifficultyIcon).also {
            difficultyIcons()[data.difficulty-1].also { icon ->
                ImageHelper.setOutdatedIcon(it, icon)
            }
        }

        itemView.findViewById<TextView>(R.id.privafenClassDifficultyText).also {
            it.text = data.difficultyTitle
        }

        itemView.findViewById<TextView>(R.id.privafenClassPriceText).also {
            val priceWithDiscount = data.priceWithDiscount
            // A null or zero discounted price falls back to priceCredits. Otherwise the discounted
            // price is truncated to an Int rather than rounded, so 1499.9 shows as 1499. The
            // percentage badge appears only when discount is non-zero.
            if (priceWithDiscount != null && priceWithDiscount != 0.0) {
                it.text = PriceFormatter.format(priceWithDiscount.toInt())
                if (data.discount != 0) {
                    itemView.findViewById<View>(R.id.discount).show()
                    itemView.findViewById<TextView>(R.id.discount).text =
                        "-${data.discount}%"
                } else {
                    itemView.findViewById<View>(R.id.discount).hide()
                }
            } else {
                it.text = PriceFormatter.format(data.priceCredits)
                itemView.findViewById<View>(R.id.discount).hide()
            }
        }

        itemView.findViewById<TextView>(R.id.privafenClassCourseName).also {
            it.text = data.title
        }
        itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).also {
            it.text = data.description
        }
        itemView.findViewById<ImageView>(R.id.privafenClassCourseImage).loadImage(data.imageCover)

        itemView.findViewById<TextView>(R.id.privafenClassCourseMore).also {
            it.onClick {
                itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text = data.description
                itemView.findViewById<View>(R.id.privafenClassCourseMore).makeInvisible()
            }
        }

        // A description of 98 characters or more is truncated and gets a more control. A shorter
        // one is shown whole with both toggles hidden.
        if (data.description.length > 97) {
            itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).also {
                it.text = truncateDescription(data.description)
            }
            itemView.findViewById<View>(R.id.privafenClassCourseMore).show()
            itemView.findViewById<View>(R.id.hideAbout).hide()

            itemView.findViewById<TextView>(R.id.privafenClassCourseMore).setOnClickListener {
                // expanded on the model records the state chosen by the user. Collapsing below
                // sets it back.
                data.expanded = true
                itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text = data.description
                itemView.findViewById<View>(R.id.privafenClassCourseMore).makeInvisible()
                itemView.findViewById<View>(R.id.hideAbout).show()

                // The hide listener is attached each time the text is expanded. It restores the
                // truncated text and the more control.
                itemView.findViewById<TextView>(R.id.hideAbout).setOnClickListener {
                    data.expanded = false
                    itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text = truncateDescription(data.description)
                    itemView.findViewById<View>(R.id.privafenClassCourseMore).show()
                    itemView.findViewById<View>(R.id.hideAbout).hide()
                }
            }
            // Replays the expand click on rebind, so an item the user left expanded appears
            // expanded again in a reused holder.
            if (data.expanded == true) {
                itemView.findViewById<TextView>(R.id.privafenClassCourseMore).callOnClick()
            }
        } else {
            itemView.findViewById<TextView>(R.id.privafenClassCourseDisc).text = data.description
            itemView.findViewById<View>(R.id.privafenClassCourseMore).makeInvisible()
            itemView.findViewById<View>(R.id.hideAbout).hide()
        }

        itemView.onClick { onClickListener(data) }

        // These price views get a visibility flag that is the inverse of
        // PriceFormatter.isCreditsMode().
        listOf(
            itemView.findViewById<View>(R.id.privafenClassPoint2),
            itemView.findViewById<View>(R.id.privafenClassPriceIcon),
            itemView.findViewById<View>(R.id.privafenClassPriceText)
        ).setVisibilityAll(!PriceFormatter.isCreditsMode())
    }
}
