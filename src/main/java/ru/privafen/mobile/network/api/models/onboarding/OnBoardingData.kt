/*
 * Holds onboarding choices, and each field defaults to null when it is not set.
 */
package ru.privafen.mobile.network.api.models.onboarding

import com.squareup.moshi.Json

data class OnBoardingData(
    @Json(name = "category-ids") val categories: List<Int>? = null,
    val gender: Int? = null
)
