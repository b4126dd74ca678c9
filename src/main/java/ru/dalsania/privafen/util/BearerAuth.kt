/*
 * Prefixes non-empty tokens with the bearer scheme; empty tokens give empty strings.
 */
package ru.dalsania.privafen.util

abstract class BearerAuth {

    companion object {
        fun withBearer(token: String): String = if (token.isNotEmpty()) bearerPrefix + token else ""

        val bearerPrefix = "Bearer "
    }
}
