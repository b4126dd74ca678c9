/*
 * Maps amenity fields onto the selectable and diffable contracts, with urlId as id and title as
 * name.
 */
package ru.privafen.mobile.network.api.models.personal_filter

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.SelectableModel

data class Amenity(val title: String, val urlId: Int, val type: String) :
    SelectableModel(), Diffable<String> {
    override val name: String
        get() = title

    override fun id(): Int {
        return urlId
    }

    /**
     * Diffing keys on title, so two amenities with equal titles match even when their urlIds
     * differ.
     */
    override val diffId: String get() {
        return title
    }
}
