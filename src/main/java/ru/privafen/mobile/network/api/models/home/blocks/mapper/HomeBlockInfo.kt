/*
 * Models a basic home info block with optional attributes, diffed by id followed by type.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.Diffable

data class HomeBlockInfo(
    val id: String,
    val type: String,
    val attributes: HomeBlockGroupAttributes?
) : Diffable<String> {
    override val diffId: String
        get() = id + type
}
