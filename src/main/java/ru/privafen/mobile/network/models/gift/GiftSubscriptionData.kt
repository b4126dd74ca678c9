/*
 * Holds the data for a gift subscription order: which variant, buyer and recipient contacts,
 * delivery details, design, quantity and packaging, with each wire key set by @SerialName. It
 * extends AbstractPaymentData.
 */
package ru.privafen.mobile.network.models.gift

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.payment.AbstractPaymentData

/**
 * Every property has a default and is a var, so a blank order can be built first and filled in
 * later. Contact and delivery strings start empty, and the other fields start null. The variant
 * key uses a hyphen, while the other multi-word keys use underscores.
 */
@Serializable
data class GiftSubscriptionData(
    @SerialName("variant-id")
    var variantId: Int? = null,
    @SerialName("buyers_email")
    var buyersEmail: String = "",

    @SerialName("buyers_phone")
    var buyersPhone: String = "",

    @SerialName("recipient_phone")
    var recipientPhone: String = "",

    @SerialName("recipient_email")
    var recipientEmail: String = "",

    @SerialName("delivery_type")
    var deliveryType: String = "",

    @SerialName("delivery_address")
    var deliveryAddress: String = "",

    @SerialName("delivery_date")
    var deliveryDate: String? = null,

    @SerialName("delivery_time")
    var deliveryTime: String? = null,

    var notes: String? = null,
    var wish: String? = null,

    @SerialName("design_type")
    var designType: Int? = null,

    var quantity: Int? = null,

    @SerialName("package_type")
    var packageType: String? = null,

    ) : AbstractPaymentData()
