/*
 * One filter entry with optional TopFilterParams, kept Java-serializable.
 */
package ru.privafen.mobile.network.api.models.filter

import java.io.Serializable
import ru.privafen.mobile.network.api.models.Diffable

data class TopFilterData(
        val id: Int,
        val name: String,
        val category: String,
        val weight: Int,
        val params: TopFilterParams?
) : Serializable, Diffable<String> {
    /**
     * The toString of a data class includes every property, params included, so any changed value
     * changes diffId.
     */
    override val diffId: String get() {
        return this.toString()
    }
}
