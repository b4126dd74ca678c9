/*
 * Pairs a string code with its text, parcelable and serializable for passing around.
 */
package ru.privafen.mobile.network.api.models.bookings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class Status(
    val code: String,
    val text: String
): Parcelable, Serializable
