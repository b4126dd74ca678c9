package ru.dalsania.privafen.util

import java.net.URLDecoder

object UrlDecoder {
    /**
     * Decodes a percent-encoded value (UTF-8); a value without escapes, or one that is not valid
     * encoding, is returned as it is.
     */
    fun decodeIfEncoded(value: String): String {
        if (!value.contains('%')) return value
        return try {
            URLDecoder.decode(value, "UTF-8")
        } catch (e: IllegalArgumentException) {
            value
        }
    }
}
