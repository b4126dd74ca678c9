/*
 * Singleton sort option carrying the value "asc" for StudioSortType.
 */
package ru.dalsania.privafen.data.filter

object StudioSortAsk : StudioSortType("asc")
