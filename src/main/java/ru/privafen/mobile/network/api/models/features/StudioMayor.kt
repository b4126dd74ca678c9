/*
 * Studio mayor record that uses java.io.Serializable rather than Parcelable; every field is
 * nullable and defaults to null.
 */
package ru.privafen.mobile.network.api.models.features

import com.squareup.moshi.Json
import java.io.Serializable

data class StudioMayor(
    val id: Int? = null,
    val title: String? = null,
    @Json(name = "receiving-date") val receivingDate: String? = null
) : Serializable
