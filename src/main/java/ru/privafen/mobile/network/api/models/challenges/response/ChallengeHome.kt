/*
 * Challenge resource in an id, type, attributes and relationships layout: the "attributes" object
 * maps to a Challenge, and the linked records sit in RelationshipsHome.
 */
package ru.privafen.mobile.network.api.models.challenges.response

import com.squareup.moshi.Json
import java.io.Serializable

data class ChallengeHome(
    @Json(name = "relationships") val relations: RelationshipsHome = RelationshipsHome(),
    @Json(name = "attributes") val challengeItemModel: Challenge? = null,
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
) : Serializable
