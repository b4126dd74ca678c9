/*
 * Backs a horizontal strip of day cells that starts today and covers 18 consecutive days. Each
 * cell is greyed out when its date is missing from the optional list of available dates, and holds
 * a single selected index that picks the highlighted cell. Tapping an available cell, or a day
 * rollover noticed by resetStartDateIfChanged, reports that date's ISO string through
 * actionClicked. setAvailableDates and selectDate let the host change availability and selection,
 * and every change rebinds the whole list.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import android.graphics.Color
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.joda.time.Days
import org.joda.time.LocalDate

import ru.privafen.ui.makeInvisible
import ru.privafen.ui.show
import app.ui.common.DateUtils
import ui.binding.DayListItemBinding

import ru.dalsania.privafen.R

class StudioClassesAdapter(private val actionClicked: (String) -> Unit) :
    RecyclerView.Adapter<StudioClassesAdapter.DayViewHolder>() {

    /**
     * Both dates are set in init through initDates before any other member runs, so they are never
     * read uninitialised.
     */
    private lateinit var startDate: LocalDate
    private lateinit var endDate: LocalDate
    /**
     * Null means no filter, so every day counts as available.
     */
    private var availableDates: List<String>? = null
    var selectedPosition = 0
        private set

    init {
        initDates()
    }

    inner class DayViewHolder(val binding: DayListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun updateState(selected: Boolean, available: Boolean) {
            updateColors(selected, available)
        }

        private fun updateColors(selected: Boolean, available: Boolean) {
            // Unavailable days get the same colour whether selected or not.
            if (available) {
                binding.dayValue.setTextColor(
                    ContextCompat.getColor(
                        binding.dayContainer.context,
                        if (selected) R.color.text_selected_item else R.color.text_unselected_item
                    )
                )
            } else {
                binding.dayValue.setTextColor(
                    ContextCompat.getColor(
                        binding.dayContainer.context,
                        R.color.bottom_sheet_item_color
                    )
                )
            }
            if (selected) {
                binding.dayHighlight.show()
            } else {
                binding.dayHighlight.makeInvisible()
            }
        }
    }

    private fun onItemClick(
        available: Boolean,
        position: Int,
        adapter: StudioClassesAdapter,
        holder: DayViewHolder,
        date: LocalDate,
        it: View?
    ) {
        if (available) {
            if (position != selectedPosition) {
                holder.binding.dayContainer.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            adapter.actionClicked(date.toString())
            // notifyDataSetChanged below rebinds every cell, which clears the highlight on the
            // previously selected one.
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    /**
     * When startDate and today differ in day of year, the range is rebuilt, the first day is selected and
     * reported, and the method returns true.
     */
    fun resetStartDateIfChanged(): Boolean {
        // Only the day of year is compared.
        if (startDate.dayOfYear != LocalDate().dayOfYear) {
            initDates()
            selectedPosition = 0
            notifyDataSetChanged()
            actionClicked(startDate.toString())
            return true
        }
        return false
    }

    fun getNextAvailableDate(currentAvailableDate: String?): String? {
        // A null date starts from index 0, so the result is the second list entry, not the first.
        // An unknown date gives indexOf -1, so the first entry is returned.
        val position = if (currentAvailableDate == null) {
            0
        } else {
            availableDates?.indexOf(currentAvailableDate) ?: 0
        }
        availableDates?.getOrNull(position + 1)?.let {
            val date = LocalDate(it)
            // Dates after the strip's last day are not offered, even when listed.
            if (date <= endDate) {
                return it
            }
        }
        return null
    }

    fun getSelectedDateString(): String =
        startDate.plusDays(selectedPosition).toString()

    override fun getItemCount(): Int =
        1 + Days.daysBetween(startDate, endDate).days

    private fun initDates() {
        startDate = LocalDate()
        // The with calls set fields to their current values and leave the date unchanged. Only
        // plusDays(17) moves it.
        endDate = startDate
            .withYear(startDate.year)
            .withMonthOfYear(startDate.monthOfYear)
            .withDayOfMonth(startDate.dayOfMonth)
            .plusDays(17)
    }

    private fun bindDay(holder: DayViewHolder, position: Int) {
        val date = startDate.plusDays(position)
        val available =
            availableDates?.contains(DateUtils.formatDateWith(date.toDate(), "yyyy-MM-dd"))
                ?: true

        holder.binding.dayName.text = date.toString("EEE", DateUtils.getLocale())
        holder.binding.dayValue.text = date.toString("d")

        // The unavailable branch is checked first, so an unavailable weekend day is grey rather
        // than red.
        when {
            !available -> {
                holder.binding.dayName.setTextColor(
                    ContextCompat.getColor(holder.binding.dayContainer.context, R.color.bottom_sheet_item_color)
                )
            }

            // Days whose day of week is 6 or 7 get a red name.
            listOf(6, 7).contains(date.dayOfWeek) -> {
                holder.binding.dayName.setTextColor(Color.RED)
            }

            else -> {
                holder.binding.dayName.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.dayContainer.context,
                        R.color.text_unselected_item
                    )
                )
            }
        }

        holder.updateState(
            selectedPosition == position,
            available
        )
        // The listener is replaced on each bind, so a recycled holder reports the date of its
        // current position.
        holder.binding.dayContainer.setOnClickListener {
            onItemClick(
                available,
                position,
                this,
                holder,
                date,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding =
            DayListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return DayViewHolder(binding)
    }

    fun setAvailableDates(dates: List<String>?) {
        availableDates = dates
        notifyDataSetChanged()
    }

    fun selectDate(date: String) {
        val newDate = LocalDate.fromDateFields(DateUtils.parseDate(date))
        // A date outside the strip falls back to the first cell. For example, start 1 March and
        // date 5 March gives position 4.
        selectedPosition = if (newDate >= startDate && newDate <= endDate) {
            Days.daysBetween(startDate, newDate).days
        } else {
            0
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        bindDay(holder, position)
    }
}
