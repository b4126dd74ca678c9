/*
 * Holds the trial subscription state as parsed by Moshi, mapping the hyphenated JSON keys onto
 * Kotlin properties through their @Json names. Properties given defaults may be absent from the
 * payload, and Serializable lets the object pass through Java serialization.
 */
package ru.privafen.mobile.network.api.models.trial_subscription

import com.squareup.moshi.Json
import java.io.Serializable

data class TrialSubscriptionResponse(
    val id: Int?,
    var available: Boolean,
    var enabled: Boolean,
    @Json(name = "first-payment-date") val firstPaymentDate: String,
    @Json(name = "credits-left") val creditsLeft: Double,
    @Json(name = "auto-payment-enabled") val autoPaymentEnabled: Boolean,
    @Json(name = "auto-payment-credits") val autoPaymentCredits: Double,
    @Json(name = "auto-payment-cost") val autoPaymentCost: Double,
    @Json(name = "available-until") val availableUntil: String?,
    @Json(name = "auto-payment-cost-with-discount") val autoPaymentCostWithDiscount: Double? = null,
    @Json(name = "discount-info") val discountInfo: String? = null,
    @Json(name = "screen-variant") val screenVariant: String? = null,
    val included: List<TrialSubscriptionItem>? = null,
) : Serializable {

    fun isTrialAvailable(): Boolean {
        return available
    }

    fun isTrialEnabled(): Boolean {
        return enabled
    }

    // Equality considers only the first payment date, availability and id.
    override fun equals(other: Any?): Boolean {
        // If other is null or of another type, the safe cast gives null, so the check returns
        // false.
        val response = other as? TrialSubscriptionResponse
        return response != null &&
            firstPaymentDate == response.firstPaymentDate &&
            available == response.available &&
            id == response.id
    }
}
