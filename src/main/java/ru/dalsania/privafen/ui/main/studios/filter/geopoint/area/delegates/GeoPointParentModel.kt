/*
 * Models a selectable group header named by its typeName, with a mutable expanded flag and
 * optional metro line color and id. Because equals and hashCode include the expanded flag, calling
 * setExpanded changes both. A header stored in a hashed set or map before it is toggled may then
 * not be found.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates

import ru.privafen.mobile.network.api.models.SelectableModel

class GeoPointParentModel(
    val typeName: String,
    private var expandState: Boolean,
    val metroLineColor: String?,
    val metroLineId: String?
) : SelectableModel() {

    fun isExpanded() = expandState

    fun setExpanded(state: Boolean) {
        expandState = state
    }

    override val name: String? get() = typeName
    /**
     * Every header returns -1, so id cannot tell headers apart, and only name or typeName can.
     */
    override fun id(): Int = -1

    override fun toString(): String {
        return "GeoPointParentModel(typeName=$typeName, expandState=$expandState, metroLineColor=$metroLineColor, metroLineId=$metroLineId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoPointParentModel) return false
        if (typeName != other.typeName) return false
        if (expandState != other.expandState) return false
        if (metroLineColor != other.metroLineColor) return false
        if (metroLineId != other.metroLineId) return false
        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = typeName.hashCode()
        result = 31 * result + expandState.hashCode()
        result = 31 * result + (metroLineColor?.hashCode() ?: 0)
        result = 31 * result + (metroLineId?.hashCode() ?: 0)
        return result
    }
}
