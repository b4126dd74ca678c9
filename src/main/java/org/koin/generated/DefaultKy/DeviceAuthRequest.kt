/*
 * Request body whose four private fields are mapped to JSON keys by Gson's @SerializedName and are
 * also marked for kotlinx serialization.
 */
package org.koin.generated.DefaultKy

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import sid.sdk.global.models.OIDCParams

@Serializable
class DeviceAuthRequest(
    @SerializedName("token")
    private val token: String,
    @SerializedName("deviceName")
    private val deviceName: String,
    @SerializedName("osVersion")
    private val osVersion: String,
    @SerializedName("oidcParam")
    private val oidcParam: OIDCParams
)
