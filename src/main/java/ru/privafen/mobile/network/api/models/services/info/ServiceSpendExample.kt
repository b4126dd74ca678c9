/*
 * Links a service id to its list of properties, which may be null or missing.
 */
package ru.privafen.mobile.network.api.models.services.info

import com.squareup.moshi.Json

data class ServiceSpendExample(
    @Json(name = "service-id")
    val serviceId: Int,
    @Json(name = "properties")
    val properties: List<Properties>? = null
)
