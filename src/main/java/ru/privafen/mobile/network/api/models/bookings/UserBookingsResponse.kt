/*
 * Wraps a bookings list and its meta; either one defaults to null when missing.
 */
package ru.privafen.mobile.network.api.models.bookings

import java.io.Serializable

import ru.privafen.mobile.network.api.models.classes.Meta

data class UserBookingsResponse(
    val data: List<Booking>? = null,
    val meta: Meta? = null,
): Serializable
