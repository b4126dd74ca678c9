/*
 * Holds one question-and-answer pair; both strings are required and non-null.
 */
package ru.privafen.mobile.network.api.models.services.info

data class FAQ(
    val question: String,
    val answer: String
)
