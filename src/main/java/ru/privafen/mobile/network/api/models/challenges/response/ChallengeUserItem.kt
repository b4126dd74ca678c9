/*
 * User row in a challenge; the JSON "weight" value fills studyCount, and position defaults to 0.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

data class ChallengeUserItem(
    val image: String?, // path to image
    val name: String?, // username
    @Json(name = "weight") val studyCount: Int = 0,
    val position: Int = 0,
) : Diffable<String> {
    /**
     * A null name becomes the text "null", so all users without a name share one diffId.
     */
    override val diffId: String
        get() = name.toString()
}
