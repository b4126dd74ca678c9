package ru.privafen.mobile.network.api.models.gift

import com.squareup.moshi.Json

/**
 * # CertificateDeliveryResponse
 *
 * Ответ сервера, при расчете стоимости доставки подарочного сертификата
 */
data class CertificateDeliveryResponse(

    // стоимость доставки подарочного сертификата
    @Json(name = "shipping-cost") val shippingCost: Double? = null
)
