/*
 * A single reference made of two non-null strings, id and type.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

data class HomeBlockRelationshipsItem(
    val id: String,
    val type: String
)
