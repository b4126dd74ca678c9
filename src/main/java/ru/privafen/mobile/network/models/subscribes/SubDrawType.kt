/*
 * Sealed base for draw types, whose name strings fill RecurentCardData.drawType.
 */
package ru.privafen.mobile.network.models.subscribes

sealed class SubDrawType(
    val name: String
)
