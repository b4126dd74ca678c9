/*
 * Studio-list block model; attributes and the studio list may be null.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Блок, который содержит в себе список студий (studioList).
 */
data class HomeBlockStudios(
    val id: String,
    val type: String,
    val attributes: HomeBlockGroupAttributes?,
    val studioList: List<Studio>?
) : Diffable<String> {
    /**
     * Joins id and type with no separator, so id "1" with type "ab" and id "1a" with type "b" both
     * give "1ab".
     */
    override val diffId: String
        get() = id + type
}
