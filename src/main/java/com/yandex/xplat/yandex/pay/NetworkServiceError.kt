/*
 * Defines network-kind errors for the network service layer, each carrying a kind, a trigger, an
 * optional HTTP status code and a message. Factories cover bad status codes, missing payloads,
 * transport failures, deserialization failures and parse failures, and every factory sets the
 * trigger to internal_sdk. Use withTrigger to get a copy of an error with a different trigger.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.jsonItemToString

internal open class NetworkServiceError internal constructor(
    kind: ExternalErrorKind,
    trigger: ExternalErrorTrigger,
    code: Int?,
    message: String
) : ExternalConvertibleError(kind = kind, trigger = trigger, code = code, status = null, message = message) {

    /**
     * Returns a new error that keeps the kind, code and message, so the receiver itself is not
     * changed.
     */
    open fun withTrigger(trigger: ExternalErrorTrigger) : NetworkServiceError =
        NetworkServiceError(kind, trigger, code, message)

    companion object {
        // This is the only factory that sets a code. For example, badStatusCode(500, "oops") gives
        // the message "Bad status code: 500: oops".
        fun badStatusCode(code: Int, message: String) =
            NetworkServiceError(
                kind = ExternalErrorKind.network,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = code,
                message = "Bad status code: $code: $message"
            )

        fun noPayload() =
            NetworkServiceError(
                kind = ExternalErrorKind.network,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = null,
                message = "No payload in network response"
            )

        fun transportFailure(error: YSError) =
            NetworkServiceError(
                kind = ExternalErrorKind.network,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = null,
                message = "Transport failure: ${error.message}"
            )

        fun deserializationFailure(error: YSError) =
            NetworkServiceError(
                kind = ExternalErrorKind.network,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = null,
                message = "Unable to deserialize JSON object: ${error.message}"
            )

        // The failing JSON item is written into the message with jsonItemToString, so the message
        // grows with the size of the payload.
        fun parseFailure(item: JSONItem, error: YSError) =
            NetworkServiceError(
                kind = ExternalErrorKind.network,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = null,
                message = "Unable to parse JSON object: ${item.jsonItemToString()}, error: ${error.message}"
            )
    }
}
