/*
 * Serializable event with a name, a time kept as a string and string-to-string params.
 */
package ru.privafen.mobile.analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class Event(
    val timeMS: String,
    val name: String,
    val params: Map<String, String>,
)
