/*
 * Shows a strip of day cells starting today and tracks one selected cell as its day offset from
 * startDate. initDates sets startDate, endDate and, when given a date string, selectedIndex;
 * binding, selection and lookups all work from these fields. A day is enabled only when its
 * yyyy-MM-dd text is in availableDates. Taps, selectDate and resetToToday move selectedIndex and
 * redraw every cell, and taps and resets report the day to clickListener as ISO text.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show
import app.ui.common.DateUtils
import androidx.core.content.ContextCompat
import org.joda.time.Days
import org.joda.time.LocalDate
import ru.dalsania.privafen.R

class DayStripAdapter(
    currentDate: String,
    private val clickListener: (String) -> Unit,
) : RecyclerView.Adapter<DayStripAdapter.DayViewHolder>() {

    private lateinit var startDate: LocalDate
    private lateinit var endDate: LocalDate
    /**
     * Offset in days from startDate, so index 0 is today.
     */
    private var selectedIndex = 0
    private var availableDates: List<String>? = null

    init {
        initDates(currentDate)
    }

    fun initDates(currentDate: String? = null) {
        startDate = LocalDate()
        // The strip covers today and the following 17 days
        endDate = startDate.withYear(startDate.year).withMonthOfYear(startDate.monthOfYear).withDayOfMonth(startDate.dayOfMonth).plusDays(17)

        // With no date, selectedIndex keeps its previous value, so a caller that resets must set
        // it itself, as resetToToday does.
        currentDate?.let {
            val date = LocalDate(DateUtils.parseDate(it))
            selectedIndex = Days.daysBetween(startDate, date).days
        }
    }

    override fun getItemCount(): Int {
        // Both ends are counted, so a strip starting on the 1st and ending on the 18th has 18
        // cells.
        return Days.daysBetween(startDate, endDate).days + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.day_list_item_new_small, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        bindDay(holder, position)
    }

    fun bindDay(holder: DayViewHolder, position: Int) {
        val date = startDate.plusDays(position)
        // While availableDates is null or lacks this exact yyyy-MM-dd text, the day is disabled.
        val isEnabled = availableDates?.contains(DateUtils.formatDateWith(date.toDate(), "yyyy-MM-dd")) == true

        val context = holder.container.context

        holder.dayNameView.text = date.toString("EEE", DateUtils.getLocale())
        holder.dayValueView.text = date.toString("d")

        if (isEnabled) {
            val dayNumber = date.dayOfWeek().get()
            // Joda numbers days from Monday as 1, so 6 and 7 are Saturday and Sunday; only enabled
            // weekend names turn red.
            val isWeekend = listOf(6, 7).contains(dayNumber)

            if (isWeekend) {
                holder.dayNameView.setTextColor(Color.RED)
            } else {
                holder.dayNameView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_unselected_item
                    )
                )
            }
        } else {
            holder.dayNameView.setTextColor(ContextCompat.getColor(context, R.color.bottom_sheet_item_color))
        }

        holder.applyState(position == selectedIndex, isEnabled)

        holder.container.setOnClickListener {
            // Taps on disabled days do nothing, and haptic feedback fires only when the selection
            // actually moves.
            if (isEnabled) {
                if (position != selectedIndex) {
                    holder.container.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }

                // The position is read at tap time, and the full redraw is needed because both the
                // old and the new cell change their highlight.
                selectedIndex = holder.adapterPosition
                notifyDataSetChanged()
                clickListener(date.toString())
            }
        }
    }

    fun setAvailableDates(selectedDates: List<String>?) {
        availableDates = selectedDates
        notifyDataSetChanged()
    }

    fun selectDate(date: String) {
        val dateTime = LocalDate.fromDateFields(DateUtils.parseDate(date))

        // Dates outside the strip fall back to today: a date 20 days ahead gives index 0, while
        // one 5 days ahead gives 5.
        selectedIndex = if (dateTime >= startDate && dateTime <= endDate) {
            Days.daysBetween(startDate, dateTime).days
        } else {
            0
        }

        notifyDataSetChanged()
    }

    fun resetToToday(): Boolean {
        // Only the day of year is compared; when it differs, the strip is rebuilt from the new
        // today, the selection goes to index 0, the listener is told and true is returned.
        if (startDate.dayOfYear != LocalDate().dayOfYear) {
            initDates()
            selectedIndex = 0
            notifyDataSetChanged()
            clickListener(startDate.toString())
            return true
        } else {
            return false
        }
    }

    // Returns the available date following the given one, if it is still within the strip
    fun nextAvailableDate(date: String?): String? {
        // A null date starts at 0 and, after the increment, yields the second entry; a date
        // missing from the list gives -1 and so the first entry; a null list always yields null.
        var currentIndex = date?.let {
            availableDates?.indexOf(date)
        } ?: 0

        currentIndex++
        availableDates?.getOrNull(currentIndex)?.let {
            val nextDate = LocalDate(it)
            // Entries past endDate are not offered, even when the list holds them.
            if (nextDate <= endDate) {
                return it
            }
        }

        return null
    }

    fun getSelectedDateString() = startDate.plusDays(selectedIndex).toString()

    fun getSelectedIndex() = selectedIndex

    inner class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ViewGroup = itemView.findViewById(R.id.dayContainer)

        val dayNameView: TextView = itemView.findViewById(R.id.day_name)
        val dayValueView: TextView = itemView.findViewById(R.id.day_value)
        private val highlightView: ImageView = itemView.findViewById<ImageView>(R.id.day_highlight).apply {
            // The highlight tint is applied once when the holder is created, not on every bind.
            setColorFilter(ContextCompat.getColor(itemView.context, R.color.onboarding_background_5))
        }

        fun updateStyle(isSelected: Boolean, isEnabled: Boolean) {
            // A disabled day keeps the disabled colour even when selected, but its highlight still
            // follows isSelected.
            if (isEnabled) {
                dayValueView.setTextColor(
                    ContextCompat.getColor(
                        container.context,
                        if (isSelected) R.color.text_selected_item else R.color.text_unselected_item
                    )
                )
            } else {
                dayValueView.setTextColor(ContextCompat.getColor(container.context, R.color.bottom_sheet_item_color))
            }

            if (isSelected) {
                highlightView.show()
            } else {
                highlightView.makeInvisible()
            }
        }

        fun applyState(isSelected: Boolean, isEnabled: Boolean) {
            updateStyle(isSelected, isEnabled)
        }
    }
}
