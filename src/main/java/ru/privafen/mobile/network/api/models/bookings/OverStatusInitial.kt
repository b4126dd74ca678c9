/*
 * Singleton OverStatus variant with code 2, shared as one instance.
 */
package ru.privafen.mobile.network.api.models.bookings

object OverStatusInitial : OverStatus(2)
