/*
 * An event running from the given show date to a formatted date derived from today.
 */
package ru.dalsania.privafen.ui.event

import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate
import app.ui.common.DateUtils

@Parcelize
data class AppRateEvent(val showDate: String) : EventType(
    showDate, DateUtils.formatDate(LocalDate().H(1).toString(), true)
)
