/*
 * Wraps a JWT and reads claims from its decoded payload; the constructor throws
 * IllegalStateException unless the tokenName claim equals id_token, including when decoding fails.
 */
package ru.telvolin.sso.data.model

class IdToken(private val token: String) {
    private val payload by lazy { decodePayload(token) }

    init {
        if (getTokenName() != "id_token") {
            error("You should pass id_token")
        }
    }

    fun getPicture(): String? {
        return payload?.get("picture") ?.toString()
    }

    fun getTokenName(): String? {
        return payload?.get("tokenName")?.toString()
    }

}
