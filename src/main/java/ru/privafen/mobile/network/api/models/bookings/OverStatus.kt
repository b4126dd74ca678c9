/*
 * Sealed base for fixed status values, each carrying an integer code.
 */
package ru.privafen.mobile.network.api.models.bookings

sealed class OverStatus(val code: Int)
