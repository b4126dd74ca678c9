/*
 * Shows a studio's reviews in a RecyclerView whose first row is always a rating header and whose
 * other rows are reviews. Position 0 maps to RatingViewHolder, which draws per-star bars from
 * rating and the text in studioRating. Position n maps to items[n - 1] in ReviewViewHolder.
 * setItems replaces and sorts the list, addItems appends to it, and assigning trainers or rating
 * rebinds every row so instructor names and bars pick up the new data.
 */
package ru.dalsania.privafen.ui.main.reviews_list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show

import app.ui.common.DateUtils

import ru.privafen.mobile.network.api.models.reviews.ReviewsItem
import ru.privafen.mobile.network.api.models.reviews.byNotesAndTips
import ru.privafen.mobile.network.api.models.studios.Rating
import ru.privafen.mobile.network.api.models.studios.Trainer

import ui.binding.ReviewHeaderBinding
import ui.binding.ReviewItemBinding

import logging.Logger

class ReviewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Review rows only: the header has no entry here, so an adapter position equals the list index
     * plus one.
     */
    private var items = arrayListOf<ReviewsItem>()
    /**
     * Instructor names are looked up here by id, so setting it rebinds all rows.
     */
    var trainers: List<Trainer>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Star counts for the header bars; while null, the bars keep whatever progress they had.
     */
    var rating: Rating? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Header text; it must be assigned before the header row is bound, because reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var studioRating: String

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(
        oldSize: Int,
        newItems: List<ReviewsItem>,
    ) {
        // Appends newItems unsorted, unlike setItems, and reports them as inserted starting at the
        // caller-given oldSize, which is not checked against items.
        items.addAll(newItems)
        notifyItemRangeInserted(oldSize, newItems.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<ReviewsItem>) {
        // Copies the list sorted with byNotesAndTips, then redraws every row including the header.
        items = ArrayList(newItems.sortedWith(byNotesAndTips))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty list still shows one row.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // 0 is the header view type and 1 a review; onCreateViewHolder branches on the same
        // values.
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is ReviewViewHolder) {
            // Minus one because position 0 is the header.
            holder.bind(items[position - 1])
        } else if (holder is RatingViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        if (viewType == 0) {
            RatingViewHolder(
                ReviewHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        } else {
            ReviewViewHolder(
                ReviewItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }

    inner class RatingViewHolder(binding: ReviewHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        val ratingText: TextView = binding.tvRating
        val fiveStarBar: ProgressBar = binding.progress5
        val fourStarBar: ProgressBar = binding.progress4
        val threeStarBar: ProgressBar = binding.progress3
        val twoStarBar: ProgressBar = binding.progress2
        val oneStarBar: ProgressBar = binding.progress1

        fun bind() {
            this@ReviewsAdapter.rating?.let {
                // Each bar gets its share of the total scaled by 200: five = 3, four = 1 and the
                // rest 0 give total 4, so the five bar is 150, the four bar 50 and the others 0.
                // If every count is 0, 0f / 0f is NaN, and toInt() turns it into 0 for all bars.
                val totalCount = it.five + it.four + it.three + it.two + it.one
                fiveStarBar.progress = (it.five.toFloat() / totalCount.toFloat() * 200).toInt()
                fourStarBar.progress = (it.four.toFloat() / totalCount.toFloat() * 200).toInt()
                threeStarBar.progress = (it.three.toFloat() / totalCount.toFloat() * 200).toInt()
                twoStarBar.progress = (it.two.toFloat() / totalCount.toFloat() * 200).toInt()
                oneStarBar.progress = (it.one.toFloat() / totalCount.toFloat() * 200).toInt()
            }
            // Set even when rating is null.
            ratingText.text = studioRating
        }
    }

    inner class ReviewViewHolder(binding: ReviewItemBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        var reviewerName: TextView = binding.reviewerName
        var reviewDate: TextView = binding.reviewDate
        var studioReviewName: TextView = binding.studioReviewName
        var studioRatingText: TextView = binding.tvStudioRating
        var classRatingText: TextView = binding.tvClassRating
        var notesText: TextView = binding.tvNotes
        val instructorLayout: LinearLayout = binding.llInstructor
        val instructorNameText: TextView = binding.tvInstructorName
        val reviewerImage: AppCompatImageView = binding.reviewerImage
        val initialsText: TextView = binding.tvInitials

        override fun onClick(v: View) {
        }

        fun bind(item: ReviewsItem) {
            reviewerName.text = item.clientName
            // Dates come in as "yyyy-MM-dd HH:mm:ss" and are shown as "dd MMMM yyyy". If the date
            // is null or fails to parse, the text stays empty.
            reviewDate.text = ""
            if (item.date != null) {
                try {
                    reviewDate.text =
                        DateUtils.reformatDate(
                            requireNotNull(item.date),
                            "yyyy-MM-dd HH:mm:ss",
                            "dd MMMM yyyy",
                        )
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }

            studioReviewName.text = item.className

            // Holders are reused, so each optional field is shown or hidden on every bind rather
            // than left over from an earlier review.
            if (item.classRating != null) {
                classRatingText.show()
                classRatingText.text = item.classRating.toString()
            } else {
                classRatingText.hide()
            }

            if (item.studioRating != null) {
                studioRatingText.show()
                studioRatingText.text = item.studioRating.toString()
            } else {
                studioRatingText.hide()
            }

            // Notes made only of spaces are not empty, so they are still shown.
            if (item.notes != null && item.notes?.isNotEmpty() == true) {
                notesText.show()
                notesText.text = item.notes
            } else {
                notesText.hide()
            }

            // Overwritten below when initials are needed; otherwise this view is hidden.
            initialsText.text = item.clientName

            // Without a photo the reviewer's initials are shown instead
            val initialsNeed = item.clientPhotoUrl.isNullOrBlank()
            reviewerImage.setVisibleIf(!initialsNeed)
            initialsText.setVisibleIf(initialsNeed)
            if (initialsNeed) {
                // Takes the first character of each space-separated part, so "Ab Cd" gives "AC";
                // empty parts from repeated spaces add nothing, and a null name leaves the text
                // null.
                initialsText.text =
                    item.clientName?.split(" ")?.map { it.firstOrNull() ?: "" }?.joinToString(
                        separator = "",
                    )
            } else {
                reviewerImage.loadImage(item.clientPhotoUrl)
            }

            // Hidden first so a reused holder does not keep an earlier instructor. It is shown
            // only when trainers contains the id, and if several trainers match, the last one's
            // name stays.
            instructorLayout.hide()
            if (item.instructor != null) {
                val instructorId = item.instructor!!.id
                trainers?.forEach {
                    if (instructorId == it.id) {
                        instructorNameText.text = it.getFullName()
                        instructorLayout.show()
                    }
                }
            }
        }
    }
}
