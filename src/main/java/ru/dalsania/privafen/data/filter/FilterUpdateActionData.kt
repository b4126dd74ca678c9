/*
 * Carries whether a filter was activated and whether updates should follow, defaulting to true.
 */
package ru.dalsania.privafen.data.filter

data class FilterUpdateActionData(val isActivated: Boolean, val needUpdates: Boolean = true)
