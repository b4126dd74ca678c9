/*
 * Singleton OverStatus variant with code 1, shared as one instance.
 */
package ru.privafen.mobile.network.api.models.bookings

object OverStatusSucces : OverStatus(1)
