/*
 * Models one home block of any type in a single Serializable shape. Only id and type are required;
 * every content list or data object defaults to null, so each must be null-checked before use.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.studios.Studio
import java.io.Serializable

/**
 * Under Java serialization, any nested object that is not null must also be serializable.
 */
data class HomeBlockGroup(
    val id: String,
    val type: String,
    val attributes: HomeBlockGroupAttributes? = null,
    val studioList: List<Studio>? = null,
    val selectionList: List<BlockSelection>? = null,
    val challengeData: ChallengeData? = null,
    val subscription: HomeSubscriptionData? = null,
    val discountClassTypes: List<ClassType>? = null,
) : Serializable
