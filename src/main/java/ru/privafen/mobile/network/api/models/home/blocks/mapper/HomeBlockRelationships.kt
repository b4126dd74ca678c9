/*
 * Holds a non-null list of reference items, each an id-and-type pair.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

data class HomeBlockRelationships(
    val data: List<HomeBlockRelationshipsItem>
)
