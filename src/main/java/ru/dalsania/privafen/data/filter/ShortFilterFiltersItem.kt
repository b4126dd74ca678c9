/*
 * Diffable item holding a filter count; its constant diffId gives every instance the same diff
 * identity.
 */
package ru.dalsania.privafen.data.filter

import ru.privafen.mobile.network.api.models.Diffable

data class ShortFilterFiltersItem(val filterCount: Int) : Diffable<String> {

    override val diffId: String
        get() = "short_filter_filters"
}
