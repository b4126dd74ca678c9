/*
 * Enum pairing a MIME type constant with its string value; only JSON is defined.
 */
package com.yandex.pay.core.network

internal enum class MimeType(private val value: String) {
    APPLICATION_JSON("application/json");
}
