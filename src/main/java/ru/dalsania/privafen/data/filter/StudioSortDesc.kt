/*
 * Singleton sort option carrying the value "desc" for StudioSortType.
 */
package ru.dalsania.privafen.data.filter

object StudioSortDesc : StudioSortType("desc")
