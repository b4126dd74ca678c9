/*
 * Gson-mapped response to a QR link request. handleError turns it into a one-item Observable on
 * success, and into a QuasaviaTransactionError otherwise.
 */
package ru.quasavia.sdk.api.models

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable

data class QuasaviaGetTinkoffPayQrLinkResponse(
    @SerializedName("Success")
    val success: Boolean?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Model")
    val transaction: QuasaviaTinkoffPayQrLinkTransaction?
) {

    /**
     * A null success counts as failure.
     */
    fun handleError() = if (success == true) {
        Observable.just(this)
    } else {
        // A null message becomes an empty string, so the error always carries text.
        Observable.error(QuasaviaTransactionError(message ?: ""))
    }
}
