/*
 * Singleton sort option carrying the value "rating" for StudioSortType.
 */
package ru.dalsania.privafen.data.filter

object StudioSortRating : StudioSortType("rating")
