/*
 * Holds a user's privacy settings. Both fields reuse MayorVisibility and default to null, so a
 * JSON object missing either key still decodes, leaving that field null.
 */
package ru.privafen.mobile.network.models.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Privacy(
    @SerialName("studio-mayor-visibility")
    val studioMayorVisibility: MayorVisibility? = null,
    @SerialName("achievements-visibility")
    val achievementsVisibility: MayorVisibility? = null
)
