/*
 * Pairs an actual and an old value, both nullable strings.
 */
package ru.privafen.mobile.network.api.models.classes

data class ClassModeCredits(
    val actual: String?,
    val old: String?
)
