/*
 * Decodes a mobile backend error body into its status, code, request id and optional message.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.parseJsonItem

internal open class MobileBackendErrorResponse(
    val status: String,
    val code: Int,
    val reqID: String,
    val message: String?
) {
    companion object {
        fun fromJson(item: JSONItem): OperationResult<MobileBackendErrorResponse> =
            parseJsonItem(item) { json ->
                val data = json.asMap()
                // Status, code and req_id are read with required getters. The message is read with
                // tryGetString and is typed nullable, so a body without a message still parses.
                MobileBackendErrorResponse(
                    status = data.getString("status"),
                    code = data.getInt("code"),
                    reqID = data.getString("req_id"),
                    message = data.tryGetString("message")
                )
            }
    }
}
