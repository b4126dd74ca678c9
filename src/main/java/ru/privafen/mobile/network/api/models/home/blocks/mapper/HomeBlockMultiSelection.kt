package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.Diffable

/**
 * Блок с определенным типом контента, который содержит в себе несколько значений (selectionList).
 */
data class HomeBlockMultiSelection(
    val id: String,
    val type: String,
    val attributes: HomeBlockGroupAttributes?,
    val selectionList: List<BlockSelection>?
) : Diffable<String> {
    /**
     * Joins id and type with no separator, so the same id under another type diffs apart.
     */
    override val diffId: String
        get() = id + type
}
