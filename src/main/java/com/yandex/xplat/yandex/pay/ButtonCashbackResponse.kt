/*
 * Decodes the cashback response by parsing the shared base fields first and then reading the
 * cashback category from the data object.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.decodeJSONItem

class ButtonCashbackResponse(
    status: String,
    httpStatus: Int,
    val cashback: String)
    : BaseResponse(status, httpStatus) {

    companion object {
        fun fromJSONItem(item: JSONItem): OperationResult<ButtonCashbackResponse> =
            BaseResponse.fromJsonItem(item).flatThen { base ->
                decodeJSONItem(item) { json ->
                    val cashback = json.castToObject().getItem("data").castToObject().getItem("category").castToString().value
                    ButtonCashbackResponse(base.status, base.code, cashback)
                }
            }
    }
}
