/*
 * Builds a checkout result in two stages: BaseResponse.parseBase reads the shared status and code
 * first, and only when that succeeds does flatMap parse the "data" object. The payment token and
 * payment method type are required, while the card's last four digits and network are optional.
 * All six values are then passed to the constructor.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem

open class PayCheckoutResponse(
    status: String,
    code: Int,
    val paymentToken: String,
    val paymentMethodType: PaymentMethodTypes,
    val cardLast4: String?,
    val cardNetworks: CardNetworks?
) : BaseResponse(status, code) {

    companion object {

        fun fromJSONItem(json: JSONItem): OperationResult<PayCheckoutResponse> = BaseResponse.parseBase(json).flatMap { baseResponse ->
            parseJsonItem(json) { item ->
                val data = item.castAsMap().getItem("data").castAsMap()
                val paymentToken = data.getString("payment_token")
                val paymentMethodInfo = data.getItem("payment_method_info").castAsMap()
                // PaymentMethodTypeParser.parse can return null, and the !! turns an unrecognised
                // type into an exception inside the parse block, so the whole checkout parse
                // fails.
                val paymentMethodType = PaymentMethodTypeParser.parse(paymentMethodInfo.getString("type"))!!
                val cardLast4 = paymentMethodInfo.tryGetString("card_last4")
                // Unlike the method type, the network has no !!: an absent key or a network the
                // parser does not recognise both leave cardNetwork null.
                val cardNetwork = paymentMethodInfo.tryGetString("card_network")?.let {
                    CardNetworkParser.parse(it)
                }
                PayCheckoutResponse(
                    baseResponse.status,
                    baseResponse.code,
                    paymentToken,
                    paymentMethodType,
                    cardLast4,
                    cardNetwork
                )
            }
        }
    }
}
