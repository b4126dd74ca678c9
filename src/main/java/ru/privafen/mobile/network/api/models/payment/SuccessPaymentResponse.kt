/*
 * Result of a successful payment: purpose, optional popup and transaction id, each nullable and
 * parcelable.
 */
package ru.privafen.mobile.network.api.models.payment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuccessPaymentResponse(
    val purpose: String? = null,
    val popup: Popup? = null,

    @Json(name = "transaction-id")
    val transactionId: Long? = null
) : Parcelable
