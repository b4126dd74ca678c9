/*
 * Shows a profile's bookings as a horizontal pager of booking cards, with a row of page dots
 * beneath it. bindData hands the list to the inner adapter, which fills each card and picks its
 * status text and button colour; the same call rebuilds one dot per booking and sets the bottom
 * padding. Scrolling triggers onDotsScroll, which recolours the dots by index from the dot list
 * built in bindData, so that list must stay in step with the bookings. Card taps and status-button
 * taps both go to onClassClick, told apart by its flag.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import profile.ProfileBookings
import recycler.ItemHolder
import ui.binding.ItemProfileOneBookingBinding
import ui.binding.ItemProfilePreviousAndNextBookingsBinding
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.formatClassDateTime
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status as ClassStatus
import ru.privafen.ui.utils.FmIcons

/**
 * onClassClick receives false when the card itself is tapped and true when the status button is
 * tapped.
 */
class ProfilePreviousAndNextBookingsViewHolder(
    itemView: View,
    root: ViewGroup,
    val onClassClick: (classModel: ClassModel, isConfirm: Boolean) -> Unit
) : ItemHolder<Any?>(itemView, root) {

    /**
     * Lazy, so the snap helper is attached only once per holder, however often the holder is
     * rebound; it makes each fling stop on a whole card.
     */
    private val binding by lazy {
        (viewBinding as ItemProfilePreviousAndNextBookingsBinding).also {
            PagerSnapHelper().attachToRecyclerView(it.recyclerView)
        }
    }

    /**
     * Read from the theme once, on first use, and reused for every card this holder binds.
     */
    private val bookedColor: Int by lazy {
        ThemeAttrs.getBookedButtonColor(itemView.context)
    }

    private val overColor: Int by lazy {
        ThemeAttrs.getOverButtonColor(itemView.context)
    }

    /**
     * Holds one dot per booking in list order, so a dot's index matches the adapter position that
     * onDotsScroll checks.
     */
    private val pagerDotViews = arrayListOf<ImageView>()

    private val adapter = object : AdapterListUpdater<ClassModel, ItemProfileOneBookingBinding>(
        ItemProfileOneBookingBinding::inflate
    ) {

        override fun bind(
            holder: BaseBindingViewHolder<ItemProfileOneBookingBinding>,
            item: ClassModel,
            position: Int
        ) = with(holder.binding as ItemProfileOneBookingBinding) {
            val context = this@ProfilePreviousAndNextBookingsViewHolder.binding.root.context

            tvScheduleDate.text = item.formatClassDateTime()
            tvScheduleName.text = item.classTitle?.trim()
            tvStudioName.text = item.studio?.title?.trim()
            // The booking code is the default button text; the over branch below replaces it with
            // a string resource.
            tvBtnText.text = item.bookingCode

            rootCard.setOnClickListener { onBookingClick(item, it) }
            btnState.setOnClickListener { onConfirmClick(item, it) }

            // The booking's own status wins over the class status. Any other status, or none, clears
            // the status text and the button colour; the button keeps the booking code.
            val status = item.booking?.status?.code ?: item.status?.code
            when (status) {
                ClassStatus.CODE_ALREADY_BOOKED, ClassStatus.CODE_CONFIRMED -> {
                    // The first booking that is not over yet is shown as the next one
                    val next = items.firstOrNull { (it.booking?.status?.code ?: it.status?.code) != ClassStatus.CODE_OVER }
                    // Example: with bookings [over, booked, booked], only the second card gets the
                    // next label and the third gets the booked label.
                    val text = if (item == next) R.string.class_item_booking_next else R.string.view_states_class_booked
                    tvStatus.text = context.getString(text)
                    btnState.show()
                    // Here the button text comes from the booking's own code, replacing the
                    // class's bookingCode that was set above.
                    tvBtnText.text = item.booking?.code
                    btnState.setBackgroundColor(bookedColor)
                }
                ClassStatus.CODE_OVER -> {
                    tvStatus.text = item.booking?.status?.text
                    btnState.setBackgroundColor(overColor)
                    // A finished class with a pending review offers the review; otherwise it
                    // offers to book again.
                    val onOver = if (item.booking?.needReview == true) {
                        R.string.class_item_book_need_review
                    } else {
                        R.string.class_item_repeat_book
                    }
                    tvBtnText.text = context.getString(onOver)
                }
                else -> {
                    tvStatus.text = null
                    btnState.background = null
                }
            }
        }
    }

    override fun onBindData(data: Any?) {
        // The cast throws if the list gives this holder anything but ProfileBookings.
        bindData(data as ProfileBookings)
    }

    fun bindData(data: ProfileBookings) = with(binding) {
        val context = root.context

        adapter.submitList(data.items)
        recyclerView.adapter = adapter

        // Setting the listener again on rebind replaces the earlier one, so listeners do not pile
        // up.
        recyclerView.setOnScrollChangeListener { _, _, _, _, _ -> onDotsScroll(context) }
        pagerDots.setVisibleIf(data.items.size > 1)
        // This reads the visibility set on the line above, so the order matters: no dots means 16
        // dp of bottom padding, and dots mean none.
        root.updatePadding(bottom = if (pagerDots.isVisible) 0 else 16.dpToPx(context))
        root.requestLayout()

        recyclerView.setVisibleIf(data.items.isNotEmpty())

        // Old dots are removed from both the layout and the list before the rebuild, so a previous
        // count never reaches onDotsScroll.
        pagerDots.removeAllViews()
        pagerDotViews.clear()

        // Example: three bookings give three dots with the first active; one booking still builds
        // one dot, but its row stays hidden.
        repeat(data.items.size) { index ->
            val dotView = ImageView(binding.root.context)

            ImageHelper.setIcon(dotView, FmIcons.PAGER_DOTS_6)
            val color = if (index == 0) {
                ThemeAttrs.getActiveDotColor(dotView.context)
            } else {
                ThemeAttrs.getInactiveDotColor(dotView.context)
            }
            dotView.setColorFilter(color)

            dotView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(2.dpToPx(context), 0, 2.dpToPx(context), 0)
            }

            pagerDotViews.add(dotView)
            pagerDots.addView(dotView)
        }
    }

    private fun onBookingClick(classModel: ClassModel, view: View) {
        onClassClick(classModel, false)
    }

    private fun onConfirmClick(classModel: ClassModel, view: View) {
        onClassClick(classModel, true)
    }

    private fun onDotsScroll(context: Context) = with(binding) {
        // Only reacts while a fling or snap is settling, so a drag on its own leaves the dots
        // unchanged.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // The first item that is even partly on screen decides which dot is active.
            val position = layoutManager.findFirstVisibleItemPosition()

            pagerDotViews.forEachIndexed { index, view ->
                val color = if (index == position) {
                    ThemeAttrs.getActiveDotColor(context)
                } else {
                    ThemeAttrs.getInactiveDotColor(context)
                }
                view.setColorFilter(color)
            }
        }
    }
}
