/*
 * Holds a mutable list of bookings read from the data field.
 */
package ru.privafen.mobile.network.api.models.checkin

import ru.privafen.mobile.network.api.models.bookings.Booking

data class CheckinResponse(
    val data: MutableList<Booking>
)
