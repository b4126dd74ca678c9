/*
 * Plain holder of an optional status code and text, both defaulting to null.
 */
package ru.privafen.mobile.network.api.models.book

data class Status(
        val code: String? = null,
        val text: String? = null
)
