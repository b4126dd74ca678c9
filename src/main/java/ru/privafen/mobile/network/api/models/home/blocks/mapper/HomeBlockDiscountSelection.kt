/*
 * Models a discount selection block on the home screen: shared block attributes plus the studios
 * it lists, with the studio list empty by default and a diff key built from id and type.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.studios.Studio

data class HomeBlockDiscountSelection(
    val id: String,
    val type: String,
    val attributes: HomeBlockGroupAttributes?,
    val studioList: List<Studio> = emptyList()
) : Diffable<String> {
    /**
     * The key is id followed directly by type, so id "5" and type "promo" give "5promo".
     */
    override val diffId: String
        get() = id + type
}
