package com.yandex.pay.core.data

import android.os.Parcelable
import com.yandex.xplat.yandex.pay.XplatPaymentMethod
import kotlinx.parcelize.Parcelize

/**
 * An object that represents specific payment parameters to be configured.
 *
 * @param allowedAuthMethods The supported authentication methods.
 *
 * @param type The payment method type.
 *
 * @param gateway The payment gateway.
 *
 * @param allowedCardNetworks The supported card networks.
 *
 * @param gatewayMerchantId The merchant identifier at the gateway.
 */
@Parcelize
class PaymentMethod(
    val allowedAuthMethods: List<AuthMethod>,
    val type: PaymentMethodType,
    val gateway: Gateway,
    val allowedCardNetworks: List<CardNetwork>,
    val gatewayMerchantId: GatewayMerchantID,
) : Parcelable {

    /**
     * Both lists are mapped one by one into new mutable lists, so empty stays empty. Gateway and
     * merchant id are sent as their plain string values.
     */
    fun toXplat(): XplatPaymentMethod {
        return XplatPaymentMethod(
            allowedAuthMethods = allowedAuthMethods.map { it.toXplat() }.toMutableList(),
            type = type.toXplat(),
            gateway = gateway.value,
            allowedCardNetworks = allowedCardNetworks.map { it.toXplat() }.toMutableList(),
            gatewayMerchantId = gatewayMerchantId.value,
        )
    }
}
