/*
 * A DatePicker that holds day ranges the user may not pick. When checkSelectedDate is called, it
 * moves a blocked selection to the nearest free day and shows a snackbar naming the range. Ranges
 * arrive as "dd.MM.yyyy-dd.MM.yyyy" strings through setDisabledRanges or addDisabledRange and are
 * kept as inclusive millisecond spans. findBlockingRange is the single lookup that both the check
 * and the search for a free day rely on. Nothing here runs the check on its own, so callers invoke
 * it after the date changes.
 */
package ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import java.util.Calendar
import java.util.Date
import ru.dalsania.privafen.R

class RestrictedDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DatePicker(context, attrs, defStyleAttr) {

    /**
     * Each pair runs from midnight of the first day to 23:59:59.999 of the last day, in the device
     * time zone, so a day is blocked when its midnight falls inside a pair.
     */
    private val disabledRanges = mutableListOf<Pair<Long, Long>>()

    private fun Calendar.setToEndOfDay() {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }

    private fun Calendar.setToStartOfDay() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    fun addDisabledRange(range: String) {
        try {
            val dates = range.split("-")
            // Strings that do not split into exactly two parts are dropped without a log, and
            // unparseable dates fall to the catch and add nothing.
            if (dates.size != 2) return
            val (formatFrom, formatTo) = dates
            val startDate = DateUtils.parseDateWithFormat(formatFrom.trim(), "dd.MM.yyyy")
            val endDate = DateUtils.parseDateWithFormat(formatTo.trim(), "dd.MM.yyyy")
            val startCal = Calendar.getInstance().apply { time = startDate }
            startCal.setToStartOfDay()
            val startMillis = startCal.timeInMillis
            val endCal = Calendar.getInstance().apply { time = endDate }
            endCal.setToEndOfDay()
            disabledRanges.add(Pair(startMillis, endCal.timeInMillis))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Looks up to a year forward, then up to a year backward, for a day outside the disabled ranges.
    fun nextAvailableDate(): Calendar {
        // Starts from the picker's selected day and keeps the current time of day; the selected
        // day itself is never tested.
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }

        // Example: with 10 March selected and a range of 09.03–12.03, the loop checks 11 March,
        // then 12 March (both blocked), and returns 13 March.
        for (roll in 1..365) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val rangeInfo = findBlockingRange(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            if (rangeInfo == null) {
                return calendar
            }
        }

        // Resets to the selected day, because the forward loop left the calendar 365 days ahead.
        calendar.apply {
            set(year, month, dayOfMonth)
        }

        for (roll in 1..365) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val rangeInfo = findBlockingRange(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            if (rangeInfo == null) {
                return calendar
            }
        }

        // Falls back to today when every day within a year in either direction is blocked.
        return Calendar.getInstance()
    }

    private fun findBlockingRange(year: Int, month: Int, dayOfMonth: Int): Pair<Long, Long>? {
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
        calendar.setToStartOfDay()
        val selected = calendar.timeInMillis
        // Bounds are inclusive, and when ranges overlap the first one added wins.
        return disabledRanges.find { selected in it.first..it.second }
    }

    fun checkSelectedDate(): Boolean {
        val rangeInfo = findBlockingRange(year, month, dayOfMonth)

        if (rangeInfo != null) {
            val newDate = nextAvailableDate()

            updateDate(
                newDate.get(Calendar.YEAR),
                newDate.get(Calendar.MONTH),
                newDate.get(Calendar.DAY_OF_MONTH)
            )

            // The message names the range that blocked the original choice, not the day the picker
            // moved to.
            val dateFrom = DateUtils.formatDateWith(Date(rangeInfo.first), "d MMMM")
            val dateTo = DateUtils.formatDateWith(Date(rangeInfo.second), "d MMMM")

            val message =
                context.getString(R.string.fragment_gift_delivery_unavailable, dateFrom, dateTo)

            SnackbarHelper.showSnackbar(this, message, 0)

            return false
        }

        return true
    }

    fun setDisabledRanges(ranges: List<String>) {
        // Clearing first makes each call replace the list rather than add to it.
        disabledRanges.clear()
        ranges.forEach { addDisabledRange(it) }
    }
}
