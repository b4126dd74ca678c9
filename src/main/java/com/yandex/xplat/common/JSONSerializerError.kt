/*
 * Error type for JSON conversion failures, with companion factories that build the message for
 * each case.
 */
package com.yandex.xplat.common

open class JSONSerializerError(override val message: String, platformError: Throwable? = null)
    : YSError(message, platformError) {

    companion object {
        fun forDeserialization(kind: JSONItemKind) =
            JSONSerializerError("Unable to JSON-deserialize object: " + kind.name)

        fun deserializationFailure(s: String? = null, e: Throwable? = null) =
            JSONSerializerError("Unable to JSON-deserialize object \"${s ?: ""}\"", e)

        /**
         * Keeps only the message of e in a fresh Throwable, so its type and stack trace are not
         * carried along.
         */
        fun serializationFailure(e: Throwable?) =
            JSONSerializerError("Unable to JSON-serialize object", Throwable(e?.message))
    }
}
