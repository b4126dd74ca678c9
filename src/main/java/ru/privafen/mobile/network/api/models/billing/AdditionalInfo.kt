/*
 * Parcelable corporate name, which Moshi reads from the JSON key corporate-name.
 */
package ru.privafen.mobile.network.api.models.billing

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalInfo(
    @Json(name = "corporate-name") val corporateName: String
) : Parcelable
