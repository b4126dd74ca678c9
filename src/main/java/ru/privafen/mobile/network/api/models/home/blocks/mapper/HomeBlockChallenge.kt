/*
 * A home challenge block whose diff identity joins id and type.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.Diffable

data class HomeBlockChallenge(
    val id: String,
    val type: String,
    val challengeData: ChallengeData?,
) : Diffable<String> {
    /**
     * For id "7" and type "challenge", diffId is "7challenge".
     */
    override val diffId: String
        get() = id + type
}
