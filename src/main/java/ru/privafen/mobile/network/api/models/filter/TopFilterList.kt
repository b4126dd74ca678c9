/*
 * Wraps a list of TopFilterData entries in one Java-serializable object.
 */
package ru.privafen.mobile.network.api.models.filter

import java.io.Serializable

data class TopFilterList(
        val list: List<TopFilterData>
) : Serializable
