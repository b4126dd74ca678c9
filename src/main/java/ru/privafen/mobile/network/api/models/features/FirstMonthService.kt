/*
 * Parcelable model pairing an optional service with the id read from the "parent-service-id" key;
 * these default to null and 0.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.services.Service

@Parcelize
data class FirstMonthService(
    @Json(name = "parent-service-id")
    val parentServiceId: Int = 0,
    val service: Service? = null,
) : Parcelable
