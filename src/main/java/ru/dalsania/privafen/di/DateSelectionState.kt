package ru.dalsania.privafen.di

import androidx.lifecycle.h0_2

import org.joda.time.LocalDate

import dates.DateUtils

object DateSelectionState {

    val selectedDateLiveData = h0_2<Any?>()
    val pendingDateLiveData = h0_2<Any?>()

    // Falls back to today when the parsed date lies outside the allowed range
    fun resolveDate(date: String): String {
        val today = LocalDate()
        val maxDate = today
            .H(today.v())
            .K(today.y())
            .L(today.z())
            .A(17)
        val tappedDate = LocalDate.r(DateUtils.parseDate(date))

        // The range is inclusive, so both today and maxDate are accepted as they are.
        return if (tappedDate in today..maxDate) {
            tappedDate.toString()
        } else {
            LocalDate().toString()
        }
    }
}
