/*
 * Closed set of five singleton filter kinds, so a `when` over them can be exhaustive.
 */
package ru.dalsania.privafen.data.filter

sealed interface ShortFilterType {
    object ShortFilterUltra : ShortFilterType
    object ShortFilterClassType : ShortFilterType
    object ShortFilterTime : ShortFilterType
    object ShortFilterDiscount : ShortFilterType
    object ShortFilterFavorite : ShortFilterType
}
