/*
 * Describes a promocode as a nullable, Parcelable model, with Moshi mapping the hyphenated keys,
 * and assignment type and error message carried alongside amount and availability.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

import ru.privafen.mobile.network.api.models.payment.AssignmentType

/**
 * When both keys are present, "assignment-type" wins; "type" is used only when it is null.
 */
@Parcelize
data class ActivePromocodeData(
    val promocode: String? = null,
    val description: String? = null,
    val available: Boolean? = null,
    val amount: Double? = null,
    @Json(name = "assignment-type") private val _assignmentType: AssignmentType? = null,
    @Json(name = "type") private val _type: AssignmentType? = null,
    @Json(name = "error-message") val errorMessage: String? = null
): Parcelable{
    // The server sends the type under either "assignment-type" or "type"
    val assignmentType: AssignmentType? get() = _assignmentType ?: _type
}
