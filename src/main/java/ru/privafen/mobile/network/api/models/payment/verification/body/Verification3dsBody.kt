/*
 * Moshi 3-D Secure body: transactionId goes out as MD, paReq as PaReq, termUrl as TermUrl.
 */
package ru.privafen.mobile.network.api.models.payment.verification.body

import com.squareup.moshi.Json

data class Verification3dsBody(
    @Json(name = "MD") val transactionId: Long,
    @Json(name = "PaReq") val paReq: String,
    @Json(name = "TermUrl") var termUrl: String
)
