/*
 * An error type that carries one of the TransportErrorCodes next to its message. Factory has four
 * creators, one for each code that ResponseProcessor raises: missing payload, deserialization
 * failure, data-format failure and bad status.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

/**
 * code lets callers branch on the kind of failure without inspecting the message text.
 */
open class TransportError(val code: TransportErrorCodes, message: String): YSError(message) {

    companion object Factory {

        fun createBadStatusError(message: String): TransportError {
            return TransportError(TransportErrorCodes.badStatusCode, message)
        }

        fun createDataFormatError(message: String): TransportError {
            return TransportError(TransportErrorCodes.dataFormatError, message)
        }

        fun createNoPayloadError(message: String): TransportError {
            return TransportError(TransportErrorCodes.noPayload, message)
        }

        fun createJsonSerializationError(message: String): TransportError {
            return TransportError(TransportErrorCodes.jsonSerializationError, message)
        }
    }
}
