/*
 * Singleton sort option whose value is null, carrying no sort string.
 */
package ru.dalsania.privafen.data.filter

object StudioSortNone : StudioSortType(null)
