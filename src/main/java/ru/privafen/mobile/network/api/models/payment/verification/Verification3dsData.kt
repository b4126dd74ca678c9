/*
 * Holds PaReq and AcsUrl strings plus an optional TransactionId, which Moshi maps from their
 * capitalised JSON key names.
 */
package ru.privafen.mobile.network.api.models.payment.verification

import com.squareup.moshi.Json

data class Verification3dsData(
    @Json(name = "PaReq") val paReq: String?,
    @Json(name = "AcsUrl") val acsUrl: String?,
    @Json(name = "TransactionId") val transactionId: Long? = null
)
