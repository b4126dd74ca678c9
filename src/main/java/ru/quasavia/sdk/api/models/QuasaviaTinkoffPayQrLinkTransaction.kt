/*
 * Gson-mapped Model of the QR link response: transaction id, provider QR id and QR URL, all
 * nullable.
 */
package ru.quasavia.sdk.api.models

import com.google.gson.annotations.SerializedName

data class QuasaviaTinkoffPayQrLinkTransaction(
    @SerializedName("TransactionId")
    val transactionId: Int?,
    @SerializedName("ProviderQrId")
    val providerQrId: String?,
    @SerializedName("QrUrl")
    val qrUrl: String?
)
