/*
 * Describes one onboarding category and uses its string id directly as the diff key.
 */
package ru.privafen.mobile.network.api.models.onboarding

import com.squareup.moshi.Json

import ru.privafen.mobile.network.api.models.Diffable

data class OnBoardingCategory(
    val id: String,
    val title: String,
    @Json(name = "image-url") val imageUrl: String? = null
) : Diffable<String> {
    override val diffId get() = id
}
