/*
 * Singleton OverStatus variant with code 0, shared as one instance.
 */
package ru.privafen.mobile.network.api.models.bookings

object OverStatusOmitted : OverStatus(0)
