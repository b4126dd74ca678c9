/*
 * Extends the base response with an optional 3ds status. Decoding reuses the base parser on the
 * same JSON and then reads status_3ds, so every field comes from one flat object.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.decodeJSONItem

open class DiehardStatus3dsResponse(
        status: String,
        statusCode: String?,
        statusDesc: String?,
        val status3ds: String?
) : DiehardResponse(status, statusCode, statusDesc) {

    companion object {
        fun status3dsFromJsonItem(item: JSONItem): OperationResult<DiehardStatus3dsResponse> {
            return decodeJSONItem(item) { json ->
                val diehardResponse = DiehardResponse
                        .baseFromJsonItem(json)
                        .unwrapValue()

                val data = json.castToObject()
                // status_3ds is optional and becomes null when absent.
                val status3ds = data.tryGetString("status_3ds")

                DiehardStatus3dsResponse(
                        diehardResponse.status,
                        diehardResponse.statusCode,
                        diehardResponse.statusDesc,
                        status3ds
                )
            }
        }
    }
}
