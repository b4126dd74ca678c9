/*
 * Binds each review to a row. A row shows class and studio stars with grade words, the reviewer's
 * photo or initials, the date, the class name, notes and an averaged score. Each row's ratings
 * panel opens and closes on its own. Open rows are kept as a set of items rather than views, so
 * the state outlasts view recycling, while toggleExpand animates the row that was clicked. Text
 * passed to setHeaderText is shown on every row, but only on rows bound after it is set.
 */
package ru.dalsania.privafen.ui.main.class_item.trainer

import app.ui.common.DateUtils
import app.ui.common.rotateView
import ui.binding.TrainerReviewItemBinding as ItemTrainerReviewBinding
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.view.View
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.getGradeWord
import ru.privafen.mobile.network.api.models.reviews.ReviewsItem

class TrainerReviewsAdapter :
    AdapterListUpdater<ReviewsItem, ItemTrainerReviewBinding>(ItemTrainerReviewBinding::inflate) {

    /**
     * One flag for the whole adapter, not per row; it only records the last toggle. Which way a
     * row toggles is decided by that row's own state.
     */
    private var expanded = false
    /**
     * Rows whose ratings panel is open; lookups use the item's equals and hashCode.
     */
    private val expandedItems = mutableSetOf<ReviewsItem>()
    private var headerText: String? = null

    override fun bind(holder: BaseBindingViewHolder<ItemTrainerReviewBinding>, item: ReviewsItem, position: Int) {
        with(holder.binding) {
            val context = root.context
            tvClassTrainer.text = headerText
            // A missing rating is shown as zero stars and takes the grade word for 0.
            rbClassRating.rating = item.classRating?.toFloat() ?: 0f
            rbStudioRating.rating = item.studioRating?.toFloat() ?: 0f
            tvClassGrade.text =
                getGradeWord(item.classRating ?: 0, true) +
                        " " + context.getString(R.string.trainer_reviews_class)
            tvStudioGrade.text =
                getGradeWord(item.studioRating ?: 0, true) +
                        " " + context.getString(R.string.trainer_reviews_studio)
            val isExpanded = item in expandedItems
            clRatingsContainer.setVisibleIf(isExpanded)
            // A recycled view may still carry another item's animation or rotation, so both are
            // reset before the open state is reapplied.
            btnExpand.clearAnimation()
            btnExpand.rotation = 0f
            if (isExpanded) btnExpand.rotateView(0f, -180f)
            clRatingInfo.setOnClickListener {
                // remove returns false when the row was closed, so this one line flips membership:
                // open rows leave the set and closed rows join it.
                if (!expandedItems.remove(item)) expandedItems.add(item)
                toggleExpand(this)
            }
            tvReviewerName.text = item.clientName
            val shouldShowPlaceholderAvatar = item.clientPhotoUrl.isNullOrBlank()
            ivAvatar.setVisibleIf(!shouldShowPlaceholderAvatar)
            tvReviewerInitials.setVisibleIf(shouldShowPlaceholderAvatar)
            // Example: "Anna Maria Ivanova" gives "AMI"; repeated spaces yield empty pieces that
            // add nothing.
            if (shouldShowPlaceholderAvatar) {
                // Initials: first letter of every word of the client's name
                tvReviewerInitials.text = item.clientName?.split(" ")
                    ?.map { it.firstOrNull() ?: "" }
                    ?.joinToString("")
            } else {
                ivAvatar.loadImage(item.clientPhotoUrl)
            }
            // requireNotNull throws when a review has no date. The stored text must match the
            // first pattern and is shown in the second.
            tvReviewDate.text = DateUtils.reformatDate(
                requireNotNull(item.date),
                "yyyy-MM-dd HH:mm:ss",
                "dd MMMM yyyy"
            )
            tvClassName.text = item.className
            tReviewText.setVisibleIf(!item.notes.isNullOrBlank())
            tReviewText.text = item.notes
            // Missing ratings count as 0: 4 and 5 give 4.5, shown as "4,5"; 4 and 4 give 4.0,
            // shown as "4".
            val rating = ((item.classRating ?: 0) + (item.studioRating ?: 0)) / 2.0
            // Whole ratings are shown without a fractional part, others with a comma separator
            tvRating.text = if (rating.toString().split(".").last() == "0") {
                rating.toInt().toString()
            } else {
                rating.toString().replace(".", ",")
            }
        }
    }

    fun setHeaderText(text: String?) {
        headerText = text
    }

    private fun toggleExpand(binding: ItemTrainerReviewBinding) {
        // The direction follows the panel's current visibility, so it stays in step with the set
        // that was updated just before.
        if (binding.clRatingsContainer.visibility != View.VISIBLE) {
            binding.btnExpand.rotateView(0f, -180f)
            binding.clRatingsContainer.show()
        } else {
            binding.btnExpand.rotateView(180f, 0f)
            binding.clRatingsContainer.hide()
        }
        expanded = !expanded
    }
}
