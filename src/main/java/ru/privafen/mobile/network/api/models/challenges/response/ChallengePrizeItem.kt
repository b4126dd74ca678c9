/*
 * Prize entry of a challenge, with its image read from the JSON "cover-image" key.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

data class ChallengePrizeItem(
    @Json (name = "cover-image") val image: String?,
    val title: String?,
    val position: Int = 0,
    val description: String?,
) : Diffable<Int> {
    /**
     * The position alone identifies the item, so two prizes with equal position share one diffId.
     */
    override val diffId: Int
        get() = position
}
