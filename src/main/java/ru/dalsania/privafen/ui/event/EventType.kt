/*
 * A Parcelable base class that holds an event's start and end dates as plain strings.
 */
package ru.dalsania.privafen.ui.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class EventType(val startDate: String, val endDate: String) : Parcelable
