/*
 * Process-wide LiveData for the selected and pending dates, plus a clamp that keeps a date string
 * within the next seventeen days.
 */
package ru.dalsania.privafen.di

import androidx.lifecycle.MutableLiveData

import org.joda.time.LocalDate

import app.ui.common.DateUtils

object DateSelectionState {

    val selectedDateLiveData = MutableLiveData<Any?>()
    val pendingDateLiveData = MutableLiveData<Any?>()

    // Falls back to today when the parsed date lies outside the allowed range
    fun resolveDate(date: String): String {
        val today = LocalDate()
        val maxDate = today
            .withYear(today.year)
            .withMonthOfYear(today.monthOfYear)
            .withDayOfMonth(today.dayOfMonth)
            .plusDays(17)
        val tappedDate = LocalDate.fromDateFields(DateUtils.parseDate(date))

        // The range is inclusive at both ends. With today the 1st, the 18th passes, while the 19th
        // or any past day returns today.
        return if (tappedDate in today..maxDate) {
            tappedDate.toString()
        } else {
            LocalDate().toString()
        }
    }
}
