/*
 * Selectable filter entry identified for diffing by its level alone, while equality and hashing
 * also cover type and selection, so toggling isSelected keeps the diffId but makes the object
 * unequal.
 */
package app.simplefilter

import ru.dalsania.privafen.ui.main.courses.preview.model.SimpleFilterType
import ru.privafen.mobile.network.api.models.Diffable

class SimpleFilter(
    val filterType: SimpleFilterType,
    val level: Int,
    var isSelected: Boolean = false
) : Diffable<String> {

    /**
     * Two filters with the same level but different types share a diffId.
     */
    override val diffId: String
        get() = level.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleFilter) return false

        if (filterType != other.filterType) return false
        if (level != other.level) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Combines the same three fields as equals with multiplier 31; since isSelected is mutable,
     * the hash changes when it flips.
     */
    override fun hashCode(): Int {
        var result = filterType.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleFilter(filterType=$filterType, level=$level, isSelected=$isSelected)"
    }
}
