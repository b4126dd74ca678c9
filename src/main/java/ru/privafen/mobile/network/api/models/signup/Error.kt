/*
 * Holds one error detail; toString gives it, or an empty string when absent.
 */
package ru.privafen.mobile.network.api.models.signup

data class Error(
    val detail: String? = null
) {
    override fun toString(): String {
        return detail ?: ""
    }
}
