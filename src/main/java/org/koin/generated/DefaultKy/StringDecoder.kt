package org.koin.generated.DefaultKy

import android.util.Base64

/**
 * Reads the SDK's stored strings: hex digits of Base64 text.
 */
internal object StringDecoder {
    fun decode(value: String): String {
        val base64 = ByteArray(value.length / 2) { value.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return String(Base64.decode(base64, Base64.DEFAULT))
    }
}
