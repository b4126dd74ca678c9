/*
 * Wraps a mutable list of Challenge records, empty when built without arguments.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import java.io.Serializable

data class ChallengeProfileDataResponse(
    val data: MutableList<Challenge> = mutableListOf(),
) : Serializable
