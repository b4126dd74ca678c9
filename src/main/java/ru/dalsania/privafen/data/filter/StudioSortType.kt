/*
 * Sealed base whose subclasses each carry an optional sort string value.
 */
package ru.dalsania.privafen.data.filter

sealed class StudioSortType(val value: String?)
