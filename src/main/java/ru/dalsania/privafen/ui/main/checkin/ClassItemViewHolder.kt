/*
 * Binds one class to a check-in card and passes taps on the confirm card to clickListener.
 * bindClass fills the title and time from the attached booking, showing a date range or only times
 * depending on showDateRange. It shows the instructor when one is named. It then styles the
 * confirm card: a filled success look when the booking's isOver equals OverStatusSucces.code, and
 * otherwise an outlined button that is black and enabled when checkinAllowed is true and grey when
 * it isn't.
 */
package ru.dalsania.privafen.ui.main.checkin

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ui.binding.NfcCheckinItemBinding
import app.ui.common.DateUtils
import ru.privafen.ui.disable as disableView
import ru.privafen.ui.dpToPx
import ru.privafen.ui.enable as enableView
import app.theme.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.makeInvisible
import app.theme.setVisibleIf
import ru.privafen.ui.show
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.bookings.OverStatusSucces
import ru.privafen.mobile.network.api.models.classes.ClassModel

class ClassItemViewHolder(
    view: View,
    root: ViewGroup,
    private val showDateRange: Boolean = false,
    private val clickListener: (ClassModel) -> Unit,
) : ItemHolder<Any>(view, root) {
    private var classModel: ClassModel? = null
    private val typedBinding: NfcCheckinItemBinding by lazy {
        viewBinding as NfcCheckinItemBinding
    }

    override fun onBindData(data: Any) {
        bindClass(data as ClassModel)
    }

    fun bindClass(data: ClassModel) {
        this.classModel = data
        typedBinding.apply {
            // The first-booked marker and its top padding appear only on the item that ItemHolder
            // reports as first.
            viewFirstBooked.setVisibleIf(isFirstItem())
            firstBookedPaddingTop.setVisibleIf(isFirstItem())
            data.booking?.let {
                classesName.text = it.classTitle
                classesTime.text =
                    if (showDateRange) DateUtils.formatDateTimeRange(it.startTime, it.endTime)
                    else DateUtils.formatTimeRange(it.startTime, it.endTime)
            } ?: run {
                // Without a booking, the name and time are blanked so that a reused row doesn't
                // keep showing the previous class.
                classesName.text = ""
                classesTime.text = ""
            }

            if (data.instructorName.isNullOrEmpty().not()) {
                llInstructor.show()
                instructorName.setText(data.instructorName)
            } else {
                llInstructor.makeInvisible()
            }

            val context = cardConfirm.context
            val blackColor = context.getColorCompat(R.color.blackColor)
            val greyColor = context.getColorCompat(R.color.greyColor)
            val successColor = context.getColorCompat(R.color.font_success)
            val whiteColor = context.getColorCompat(R.color.white)

            // Colours and the disabled state are reset before branching because holders are
            // reused; otherwise a row could keep grey text or an enabled card from an earlier
            // bind.
            instructorName.setTextColor(blackColor)
            classesName.setTextColor(blackColor)
            classesTime.setTextColor(blackColor)
            // Only the allowed, unconfirmed branch below calls enableView; confirmed bookings,
            // disallowed bookings and a missing booking leave the card disabled.
            cardConfirm.disableView()
            data.booking?.let { booking ->
                if (booking.isOver == OverStatusSucces.code) {
                    cardConfirm.setStrokeColor(successColor)
                    tvConfirm.setTextColor(whiteColor)
                    tvConfirm.setText(R.string.checkin_confirmed_btn)
                    cardConfirm.setCardBackgroundColor(successColor)
                    ivConfirmed.show()
                    (tvConfirm.layoutParams as LinearLayout.LayoutParams).apply {
                        // The confirmed icon sits before the text, so the text gets a 4dp start
                        // and 8dp end margin; the unconfirmed layout uses 12dp on both sides.
                        marginStart = 4.dpToPx(context)
                        marginEnd = 8.dpToPx(context)
                    }
                    // Layout params are changed in place, so requestLayout is needed for the new
                    // margins to take effect.
                    tvConfirm.requestLayout()
                } else {
                    tvConfirm.setText(R.string.checkin_confirm_btn)
                    ivConfirmed.hide()
                    (tvConfirm.layoutParams as LinearLayout.LayoutParams)
                        .apply {
                            marginStart = 12.dpToPx(context)
                            // This copies the already converted pixel value of marginStart, not 12
                            // again.
                            marginEnd = marginStart
                        }
                    tvConfirm.requestLayout()
                    cardConfirm.setCardBackgroundColor(whiteColor)
                    if (booking.checkinAllowed) {
                        tvConfirm.setTextColor(blackColor)
                        cardConfirm.setStrokeColor(blackColor)
                        cardConfirm.enableView()
                    } else {
                        tvConfirm.setTextColor(greyColor)
                        cardConfirm.setStrokeColor(greyColor)
                        instructorName.setTextColor(greyColor)
                        classesName.setTextColor(greyColor)
                        classesTime.setTextColor(greyColor)
                    }
                }
            }

            // The listener is replaced on every bind and captures this bind's data, so a tap
            // reports the class currently shown.
            cardConfirm.setOnClickListener {
                clickListener(data)
            }
        }
    }
}
