/*
 * API error that carries the response status string, a numeric code and an optional error
 * description.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

open class APIError(
    val status: String,
    val code: Int,
    val desc: ErrorCodes?,
    message: String = "Unknown API Error"
): YSError(message) {
    companion object {
        fun isFailure(status: String, httpStatus: Int): Boolean {
            // Any HTTP status outside 200 to 299 or a status other than "success" counts, so
            // "success" with 404 fails.
            return httpStatus > 299 || httpStatus < 200 || status != "success"
        }
    }
}
