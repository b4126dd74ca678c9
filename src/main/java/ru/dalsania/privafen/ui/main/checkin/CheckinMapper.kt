/*
 * Turns a check-in response into one flat list of list items. Bookings are sorted so that those
 * with checkinAllowed true come first. Each class model is taken out of its booking and gets that
 * booking attached back. One CheckinAdapterHintData is put before the first class that can't be
 * checked in and isn't over. Any exception is logged, and null is returned instead of a list.
 */
package ru.dalsania.privafen.ui.main.checkin

import logging.Logger
import ru.privafen.mobile.network.api.ResponseMapperBase
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.api.models.checkin.CheckinResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status

object CheckinMapper : ResponseMapperBase() {

    fun map(response: CheckinResponse): List<Any>? {
        return try {
            val classes = response.data.sortedWith(CheckinComparator())
                .map {
                    val klass = it.classModel!!
                    // The link is reversed so that booking and class don't point at each other; a
                    // null classModel throws and makes map return null.
                    it.classModel = null
                    klass.booking = it
                    klass
                }

            // A single hint goes before the first class that can't be checked in and isn't over
            var needHint = true
            classes.fold(mutableListOf<Any>()) { acc, klass ->
                if (needHint
                    && klass.booking?.checkinAllowed == false
                    && klass.booking?.status?.code != Status.CODE_OVER
                ) {
                    acc.apply {
                        // The flag is false only when the hinted class is the last one in the
                        // list.
                        add(CheckinAdapterHintData(klass != classes.last()))
                    }
                    needHint = false
                }
                acc.apply {
                    add(klass)
                }
            }
        } catch (e: Exception) {
            Logger.logError(e)
            null
        }
    }

    internal class CheckinComparator : Comparator<Booking> {
        override fun compare(first: Booking, second: Booking): Int {
            // Because false sorts before true, allowed bookings map to false and come first, and
            // null counts as not allowed; sortedWith is stable, so ties keep the response order.
            val firstCheckedIn = (first.checkinAllowed == true).not()
            val secondCheckedIn = (second.checkinAllowed == true).not()
            return firstCheckedIn.compareTo(secondCheckedIn)
        }
    }
}
