/*
 * Builds a readiness-to-pay response from JSON by taking status and code from the base response
 * parse, then reading the boolean from the nested data object.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem

internal open class IsReadyToPayResponse(
    status: String,
    code: Int,
    internal val readyToPay: Boolean
) : BaseResponse(status = status, code = code) {
    companion object {
        /**
         * The same JSON is parsed twice, once by BaseResponse.fromJson and once for the payload,
         * which needs a data map holding is_ready_to_pay as a boolean.
         */
        fun fromJson(json: JSONItem): OperationResult<IsReadyToPayResponse> =
            BaseResponse.fromJson(json).flatThen { baseResponse ->
                parseJsonItem(json) { json ->
                    IsReadyToPayResponse(
                        status = baseResponse.status,
                        code = baseResponse.code,
                        readyToPay = json.asMap()
                            .getItem("data").asMap()
                            .getBoolean("is_ready_to_pay")
                    )
                }
            }
    }
}
