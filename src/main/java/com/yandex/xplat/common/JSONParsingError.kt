/*
 * Builds JSONParsingError values for failures in reading a JSONItem, each message embedding the
 * item's JSON text via jsonString and, where relevant, kind names via kindName.
 */
package com.yandex.xplat.common

public open class JSONParsingError(message: String) : YSError(message) {
    public companion object {
        public fun forDeserializationError(item: JSONItem, error: YSError): JSONParsingError = JSONParsingError("""Failed to deserialize JSONItem: "${jsonString(item)}", error: "${error.message}"""")

        public fun forMissingKey(item: JSONItem, key: String, target: JSONItemKind): JSONParsingError = JSONParsingError("""Failed to query MapJSONItem for key "$key" of kind "${kindName(target)}", json: "${jsonString(item)}"""")

        /**
         * Names both the item's actual kind and the requested kind, so a mismatch can be read from
         * the message alone.
         */
        public fun forCastFailure(item: JSONItem, target: JSONItemKind): JSONParsingError = JSONParsingError("""Failed to cast JSONItem of kind "${kindName(item.kind)}" to kind "${kindName(target)}", json: "${jsonString(item)}"""")

        public fun forKeyQueryFailure(item: JSONItem, key: String): JSONParsingError = JSONParsingError("""Failed to query MapJSONItem for key "$key", json: "${jsonString(item)}"""")

        /**
         * Takes Any rather than YSError, so the error is embedded through string templating
         * instead of its message property.
         */
        public fun forUnknownError(item: JSONItem, error: Any): JSONParsingError = JSONParsingError("""Failed to deserialize JSONItem: "${jsonString(item)}", unknown error: "$error"""")
    }
}
