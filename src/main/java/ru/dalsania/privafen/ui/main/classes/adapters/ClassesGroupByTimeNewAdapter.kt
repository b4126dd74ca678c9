/*
 * Lists class time slots as cards with exactly one selected slot, which starts as the first. Each
 * bind writes the slot's time range and either its free-place count or a booked label. Selected
 * and unselected cards get different stroke, background and text colours. A tap moves the
 * selection to that card and then reports the class. updateBooking changes the held models, and a
 * card shows the change the next time it is bound.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.content.res.ColorStateList
import adapters.BaseBindingViewHolder
import adapters.AdapterListUpdater
import app.ui.common.DateUtils
import ru.dalsania.privafen.R
import ui.binding.ClassTimeItemBinding as ClassTimeItemNewBinding
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.classes.ClassModel
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx

class ClassesGroupByTimeNewAdapter(
    private val clickListener: (model: ClassModel) -> Unit
) : AdapterListUpdater<ClassModel, ClassTimeItemNewBinding>(ClassTimeItemNewBinding::inflate) {

    init {
        // Before any tap, the card at position 0 is drawn as selected.
        selectedPosition = 0
    }

    override fun bind(holder: BaseBindingViewHolder<ClassTimeItemNewBinding>, item: ClassModel, position: Int) {
        with(holder.binding as ClassTimeItemNewBinding) {
            val ctx = this@with.root.context
            // Selection is tracked by position, so a card's look depends on where it sits in the
            // list.
            val selected = selectedPosition == position

            // A slot missing either time gets blank text, which also clears text left in a
            // recycled holder.
            if (item.startTime == null || item.endTime == null) {
                this.timeText.text = ""
            } else {
                // Both times are formatted as HH:mm, so a class from 9:00 to 10:30 reads "09:00 -
                // 10:30".
                val startTimeTextSecond = DateUtils.formatServerDateTime(item.startTime, "HH:mm")
                val endTimeTextSecond = DateUtils.formatServerDateTime(item.endTime, "HH:mm")
                val timeString = "$startTimeTextSecond - $endTimeTextSecond"

                this.timeText.text = timeString
            }

            // Only the unselected card has a 1dp stroke
            cardContent.strokeWidth = (if (selected) 0 else 1).dpToPx(ctx)
            cardContent.backgroundTintList = ColorStateList.valueOf(
                if (selected) ThemeAttrs.colorA2(ctx) else ThemeAttrs.colorBaseElement(ctx)
            )

            timeText.setTextColor(if (selected) ThemeAttrs.colorAc25(ctx) else ThemeAttrs.colorAc2(ctx))
            nameText.setTextColor(if (selected) ThemeAttrs.colorCa3(ctx) else ThemeAttrs.colorAc6(ctx))

            // Without a booking, the card shows vacanciesCount and bookingsLimit through the
            // vacant string resource.
            if (item.booking == null) {
                this.nameText.text = ctx.getString(R.string.schedule_by_time_item_vacant, item.vacanciesCount, item.bookingsLimit)
            } else {
                this.nameText.text = ctx.getString(R.string.schedule_by_time_item_boked)
            }

            // Selection changes before the callback runs, so the listener fires after the new
            // position is set.
            this.cardContent.setOnClickListener {
                selectPosition(position)
                clickListener(item)
            }
        }
    }

    /**
     * Every item with a matching id gets the booking, and null clears it.
     */
    fun updateBooking(eventId: Long, booking: Booking?) {
        items.forEachIndexed { _, model ->
            if (model.id == eventId) {
                model.booking = booking
            }
        }
    }

    companion object {
        @JvmField
        val viewType = AdapterListUpdater.DEFAULT_VIEW_TYPE
    }

}
