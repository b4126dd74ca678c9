/*
 * Singleton sort option carrying the value "distance" for StudioSortType.
 */
package ru.dalsania.privafen.data.filter

object StudiosSortDistance : StudioSortType("distance")
