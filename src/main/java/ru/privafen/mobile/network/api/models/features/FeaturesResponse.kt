/*
 * Models a features response that Moshi parses, with an optional extended block read from
 * "features-extended".
 */
package ru.privafen.mobile.network.api.models.features

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only featuresExtended may be null and defaults to null; features is always required.
 */
data class FeaturesResponse(
    val features: FeaturesVariants,
    @Json(name = "features-extended")
    val featuresExtended: FeaturesExtended? = null
) : Serializable
