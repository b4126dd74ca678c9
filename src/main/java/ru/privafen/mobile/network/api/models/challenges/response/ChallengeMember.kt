/*
 * Member entry of a challenge, with the JSON "weight" value read into studyCount.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

data class ChallengeMember(
    val image: String?,
    val name: String?,
    val position: Int = 0,
    @Json(name = "weight") val studyCount: Int = 0,
): Diffable<String> {
    /**
     * Joins image and name, writing a null part as the text "null"; for example, image null and
     * name "abc" give "nullabc".
     */
    override val diffId: String
        get() = image.plus(name)
}
