/*
 * Decodes the result of checking a card binding payment. It first reads the shared status and 3ds
 * fields through DiehardStatus3dsResponse, then adds the card id and the optional 3ds redirect URL
 * from the same object.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.decodeJSONItem

class CheckBindingPaymentResponse(
    status: String,
    statusCode: String?,
    statusDesc: String?,
    val cardId: String,
    val redirectUrl: String?,
    status3ds: String?
) : DiehardStatus3dsResponse(status, statusCode, statusDesc, status3ds) {

    companion object {
        fun fromJsonItem(item: JSONItem): OperationResult<CheckBindingPaymentResponse> {
            return decodeJSONItem(item) { json ->
                val diehardResponse = DiehardStatus3dsResponse
                        .status3dsFromJsonItem(json)
                        .unwrapValue()
                val data = json.castToObject()
                // The card id is required, while the redirect URL and rrn may be absent and read
                // as null.
                val cardId = data.getString("card_id")
                val redirectUrl = data.tryGetString("redirect_3ds_url")
                val rrn = data.tryGetString("rrn")

                CheckBindingPaymentResponse(
                        diehardResponse.status,
                        diehardResponse.statusCode,
                        diehardResponse.statusDesc,
                        cardId,
                        redirectUrl,
                        diehardResponse.status3ds)
            }
        }
    }
}
