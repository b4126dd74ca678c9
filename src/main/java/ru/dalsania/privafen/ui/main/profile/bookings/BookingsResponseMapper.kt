/*
 * Turns a bookings response into ClassModel items, each carrying its booking and studio; null data
 * yields an empty list.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import ru.privafen.mobile.network.api.ResponseMapperBase
import ru.privafen.mobile.network.api.models.bookings.UserBookingsResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel

object BookingsResponseMapper : ResponseMapperBase() {

    fun mapToClassModels(response: UserBookingsResponse): List<ClassModel> {
        val data = response.data ?: return listOf()

        return data.map {
            // Throws if a booking lacks a class; clearing it.classModel keeps the booking from
            // pointing back at its model.
            val model = it.classModel!!
            it.classModel = null
            model.booking = it
            model.studio = it.studio
            model
        }
    }
}
