package ru.dalsania.privafen.ui.main.studios.filter.geopoint

/**
 * Filter option with a title and a list of ids
 */
/**
 * Subclass objects resolve their titles once, when first accessed.
 */
abstract class GeoPointFilterOption(val title: String, val ids: List<Int>)
