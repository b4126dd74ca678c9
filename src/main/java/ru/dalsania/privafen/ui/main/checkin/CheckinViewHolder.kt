/*
 * Binds one ClassModel into a check-in list row: class title and time, instructor, and a tappable
 * check-in card. bind first puts the text colours back to black and disables the card. The
 * booking's isOver() code then picks one of two looks. Confirmed gets success colours, an icon and
 * tighter margins. Otherwise the card offers to confirm, and it is enabled only when
 * checkinAllowed is true. With no booking, the card text, stroke and icon are left as they were.
 */
package ru.dalsania.privafen.ui.main.checkin

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import recycler.ItemHolder
import ru.dalsania.privafen.R
import app.ui.common.DateUtils
import ru.privafen.mobile.network.api.models.bookings.OverStatusSucces
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.ui.dpToPx
import ru.privafen.ui.disable
import ru.privafen.ui.enable
import ru.privafen.ui.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ui.binding.NfcCheckinItemBinding

class CheckinViewHolder(
    view: View,
    parent: ViewGroup,
    private val showLocalTime: Boolean = false,
    private val onItemClick: (ClassModel) -> Unit,
) : ItemHolder<Any?>(view, parent) {

    private var boundData: ClassModel? = null

    /**
     * Assumes the holder was inflated from NfcCheckinItemBinding; the cast happens on first
     * access.
     */
    val binding by lazy {
        viewBinding as NfcCheckinItemBinding
    }

    override fun onBindData(item: Any?) {
        // A null or non-ClassModel item fails this cast with an exception.
        bind(item as ClassModel)
    }

    fun bind(data: ClassModel) {
        boundData = data

        binding.topSeparator.showOrHide(showSeparators())
        binding.bottomSeparator.showOrHide(showSeparators())
        val booking = data.booking
        // With no booking, the title and time are cleared and the card keeps the disabled
        // defaults set below.
        if (booking != null) {
            binding.classTitle.text = booking.classTitle
            binding.classTime.text = when {
                // showLocalTime chooses between the local-time and the plain time-range formatting
                // of the same start and end.
                showLocalTime -> DateUtils.formatLocalTimeRange(booking.startTime, booking.endTime)
                else -> DateUtils.formatTimeRange(booking.startTime, booking.endTime)
            }
        } else {
            binding.classTitle.text = null
            binding.classTime.text = null
        }

        val instructorName = data.instructorName
        if (instructorName.isNullOrEmpty()) {
            // Invisible rather than gone, so the row keeps its layout when no instructor name is
            // present.
            binding.instructorContainer.makeInvisible()
        } else {
            binding.instructorContainer.show()
            binding.instructorName.text = data.instructorName
        }
        val ctx = binding.checkinCard.context
        val blackColor = ctx.getColorCompat(R.color.blackColor)
        val greyColor = ctx.getColorCompat(R.color.greyColor)
        val successColor = ctx.getColorCompat(R.color.font_success)
        val whiteColor = ctx.getColorCompat(R.color.white)

        // These defaults matter because holders are reused. The enabled state and the grey or
        // success colours are applied below only when the booking calls for them.
        binding.instructorName.setTextColor(blackColor)
        binding.classTitle.setTextColor(blackColor)
        binding.classTime.setTextColor(blackColor)
        binding.checkinCard.disable()

        booking?.also {
            // isOver() returns a status code, and only a match with OverStatusSucces.code counts
            // as confirmed.
            when (it.isOver()) {
                OverStatusSucces.code -> {
                    binding.checkinCard.strokeColor = successColor
                    binding.checkinText.setTextColor(whiteColor)
                    binding.checkinText.setText(R.string.checkin_confirmed_btn)
                    binding.checkinCard.setCardBackgroundColor(successColor)
                    binding.confirmedIcon.show()
                    (binding.checkinText.layoutParams as LinearLayout.LayoutParams).apply {
                        // Confirmed uses 4dp before the text, beside the icon, and 8dp after it.
                        // The unconfirmed branch hides the icon and uses 12dp on both sides.
                        marginStart = 4.dpToPx(ctx)
                        marginEnd = 8.dpToPx(ctx)
                    }
                    // The margins were changed on the existing layoutParams object, so a layout
                    // pass is requested to apply them.
                    binding.checkinText.requestLayout()
                }

                else -> {
                    binding.checkinText.setText(R.string.checkin_confirm_btn)
                    binding.confirmedIcon.hide()
                    (binding.checkinText.layoutParams as LinearLayout.LayoutParams).apply {
                        marginStart = 12.dpToPx(ctx)
                        marginEnd = marginStart
                    }
                    binding.checkinText.requestLayout()
                    binding.checkinCard.setCardBackgroundColor(whiteColor)
                    if (it.checkinAllowed) {
                        binding.checkinText.setTextColor(blackColor)
                        binding.checkinCard.strokeColor = blackColor
                        binding.checkinCard.enable()
                    } else {
                        binding.checkinText.setTextColor(greyColor)
                        binding.checkinCard.strokeColor = greyColor
                        binding.instructorName.setTextColor(greyColor)
                        binding.classTitle.setTextColor(greyColor)
                        binding.classTime.setTextColor(greyColor)
                    }
                }
            }
        }
        // The listener is replaced on each bind so a tap reports the model bound most recently.
        binding.checkinCard.setOnClickListener {
            onItemClick.invoke(data)
        }
    }
}
