/*
 * Serializable onboarding choices where both fields default to null, and categories is written
 * under the key category-ids.
 */
package ru.privafen.mobile.network.models.onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnBoardingData(
    @SerialName("category-ids")
    val categories: List<Int>? = null,
    val gender: Int? = null
)
