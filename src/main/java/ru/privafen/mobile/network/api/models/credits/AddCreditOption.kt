/*
 * A Moshi-mapped, parcelable option for buying credits. Its getters work out cashback and discount
 * display state from the raw fields.
 */
package ru.privafen.mobile.network.api.models.credits

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.services.Service

@Parcelize
data class AddCreditOption(
    val id: Int?,
    val credits: Int,
    val price: Int,
    @Json(name = "original-price") val originalPrice: Int?,
    @Json(name = "discount-percent") val discountPercent: Double?,
    val duration: Int,
    @Json(name = "purchase-credits-comment") val purchaseComment: String? = null,
    @Json(name = "profit") val profit: Double = 0.0,
    val hit: Boolean = false,
    @Json(name = "cashback-default") val cashbackDefault: Int? = null,
    @Json(name = "cashback-with-bonus") val cashbackWithBonus: Int? = null,
    @Json(name = "is-custom") val isCustom: Boolean? = null
) : Parcelable {
    /**
     * Bonus cashback wins whenever it differs from the default. For example, default 5 and bonus
     * 10 gives 10, bonus 5 gives 5, and both null or zero gives null.
     */
    val actualCashback: Int? get() =
        when {
            haveCashbackBonus() -> cashbackWithBonus!!
            (cashbackDefault ?: 0) > 0 -> cashbackDefault
            else -> null
        }

    /**
     * A null or zero original price means no discount.
     */
    val haveDiscount: Boolean get() = originalPrice != null && originalPrice != 0 && originalPrice != price

    fun haveCashbackBonus() = cashbackWithBonus != null && cashbackWithBonus != 0 && cashbackWithBonus != cashbackDefault

    fun isMostProfitable(services: List<Service>): Boolean {
        // Keeps the first service with the highest profit, since ties fail the strict comparison.
        // An empty list yields null.
        val service: Service? = services.reduceOrNull { max, it ->
            if(max.profit.compareTo(it.profit) < 0) it else max
        }
        return (id == service?.id && profit > 0)
    }
}
