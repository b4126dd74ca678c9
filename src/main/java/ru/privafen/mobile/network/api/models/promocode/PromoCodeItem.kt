package ru.privafen.mobile.network.api.models.promocode

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.payment.Popup
import ru.privafen.mobile.network.api.models.promocode.PromocodeType.*
import ru.privafen.mobile.network.api.models.promocode.PromocodeType.Companion.fromJson

/**
 * Object **PromoCodeItem**
 * Contains information of check promoCode request
 *
 * @param [message] String information of request result.
 * @param [promoCodeTypes] List of strings with types of promocode
 *
 * expl. values of [promoCodeTypes] can be like [percent, cashback-percent, booking-discount]
 * @param [result] String information of request result.
 */
data class PromoCodeItem(
    val message: String? = null,
    @Json(name = "promocode-types") val promoCodeTypes: List<String> = listOf(),
    val result: String? = null,
    val popup: Popup? = null,

    @Json(name = "is-other-fm-mode")
    val isOtherFmMode: Boolean = false
) {
    private val listAvailableForPopup: List<PromocodeType> = listOf(
        PERCENT,
        AMOUNT,
        SUBSCRIPTION_AMOUNT,
        SUBSCRIPTION_PERCENT,
        CREDITS,
        CASHBACK_PERCENT,
        BALANCE_ACCRUAL_DISCOUNT,
        BOOKING_DISCOUNT
    )

    /**
     * True only when exactly one type is sent and it is popup-capable. An empty list or several
     * types give false, and unrecognised strings map to UNKNOWN, which is not listed.
     */
    fun availableForPopup() = promoCodeTypes.size == 1
            && listAvailableForPopup.contains(fromJson(promoCodeTypes.first()))
}
