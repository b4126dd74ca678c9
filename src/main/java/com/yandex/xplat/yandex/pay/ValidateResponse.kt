/*
 * Builds a validation response that carries only the BaseResponse status and code.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult

class ValidateResponse(status: String, code: Int): BaseResponse(status, code) {
    companion object {
        fun fromJSONItem(json: JSONItem): OperationResult<ValidateResponse> {
            // map rather than flatMap: nothing beyond status and code is parsed.
            return BaseResponse.parseItem(json).map({ base ->
                return@map ValidateResponse(base.status, base.code)
            })
        }
    }
}
