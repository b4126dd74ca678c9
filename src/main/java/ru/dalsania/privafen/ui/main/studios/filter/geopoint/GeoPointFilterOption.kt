package ru.dalsania.privafen.ui.main.studios.filter.geopoint

/**
 * Filter option with a title and a list of ids
 */
abstract class GeoPointFilterOption(private val title: String, private val ids: List<Int>) {
    /**
     * Subclass objects resolve their titles once, when first accessed.
     */
    fun getTitle(): String = title

    fun getIds() = ids
}
