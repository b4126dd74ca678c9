/*
 * Parcelable subscription pricing model that picks the price to show from whether a first-month
 * trial applies, and that defines equality over a chosen list of fields instead of the data class
 * default.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrivafenPlusFeatureData(
    val price: Int,
    @Json(name = "first-month-price")
    val firstMonthPrice: Int,
    val cashback: Int,
    @Json(name = "next-payment-date")
    val nextPaymentDate: String,
    @Json(name = "has-active-balance-or-history")
    val hasActiveBalanceOrHistory: Boolean = true,
    @Json(name = "type")
    val type: PrivafenPlusType = PrivafenPlusType.CASHBACK
) : Parcelable {

    /**
     * Example: price 299 with firstMonthPrice 1 yields 1, while equal prices yield price.
     */
    val actualPrice: Int
        get() = if (haveTrial()) firstMonthPrice else price

    /**
     * Any difference counts as a trial, even a first-month price above price.
     */
    fun haveTrial() = firstMonthPrice != price

    /**
     * equals and hashCode both read equalityFields, so objects that compare equal also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PrivafenPlusFeatureData) return false

        return equalityFields == other.equalityFields
    }

    override fun hashCode(): Int = equalityFields.hashCode()

    // Only the part of nextPaymentDate before the first space takes part in equality
    private val equalityFields: List<Any>
        get() =
            listOf(price, firstMonthPrice,
                cashback,
                nextPaymentDate.substringBefore(' '),
                hasActiveBalanceOrHistory,
                type
            )
}
