/*
 * Base response for the service that holds the status and its optional code and description,
 * decoded from a JSON object.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.decodeJSONItem

open class DiehardResponse(
    val status: String,
    val statusCode: String?,
    val statusDesc: String?
) {
    companion object {
        fun baseFromJsonItem(item: JSONItem): OperationResult<DiehardResponse> {
            return decodeJSONItem(item) { json ->
                val data = json.castToObject()
                // Only status is required; status_code and status_desc are read with tryGetString
                // and become null when absent.
                val status = data.getString("status")
                val statusCode = data.tryGetString("status_code")
                val statusDesc = data.tryGetString("status_desc")
                DiehardResponse(status, statusCode, statusDesc)
            }
        }
    }
}
