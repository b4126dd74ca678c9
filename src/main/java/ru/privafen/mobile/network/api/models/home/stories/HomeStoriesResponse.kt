/*
 * Wraps the story groups and derives a diff identity from their ids.
 */
package ru.privafen.mobile.network.api.models.home.stories

import java.io.Serializable
import ru.privafen.mobile.network.api.models.Diffable

data class HomeStoriesResponse(
    val data: List<HomeStoriesData>
) : Serializable, Diffable<String> {
    /**
     * Ids a and b give "[a, b]", so reordering, adding or removing groups changes it.
     */
    override val diffId: String
        get() = data.map { it.id }.toString()
}
