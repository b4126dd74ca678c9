/*
 * Holds a subscription offer block's attributes, where the Moshi @Json names map hyphenated keys
 * onto the button fields; diffId exposes the numeric id as a string for diffing.
 */
package ru.privafen.mobile.network.api.models.home.blocks.mapper

import com.squareup.moshi.Json

import ru.privafen.mobile.network.api.models.Diffable

data class HomeSubscriptionData(
    val id: Int,
    val title: String,
    val text: String,
    @Json(name = "left-button-text") val leftButtonText: String,
    @Json(name = "left-button-link") val leftButtonLink: String,
    @Json(name = "right-button-text") val rightButtonText: String,
    @Json(name = "right-button-link") val rightButtonLink: String,
) : Diffable<String> {
    override val diffId: String get() {
        return id.toString()
    }
}
