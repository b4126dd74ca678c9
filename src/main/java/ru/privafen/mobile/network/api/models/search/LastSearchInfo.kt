/*
 * Holds one remembered search: its query, the place it ran in, and an optional class type or
 * studio.
 */
package ru.privafen.mobile.network.api.models.search

import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.studios.Studio

data class LastSearchInfo (
    val query: String,
    val place: LastSearchPlace,
    val classType: ClassType? = null,
    val studio: Studio? = null
) {
    /**
     * Class type and studio match by id alone, and two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LastSearchInfo) return false

        return query == other.query
                && place == other.place
                && classType?.id == other.classType?.id
                && studio?.id == other.studio?.id
    }

    /**
     * Uses only fields that equals also compares, so equal entries share a hash.
     */
    override fun hashCode(): Int {
        return query.hashCode() + place.hashCode()
    }

    override fun toString(): String {
        return "LastSearchInfo(query=$query, place=$place, classType=$classType, studio=$studio)"
    }


}
