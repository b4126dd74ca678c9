/*
 * Decodes a click's browser, deeplink and native links, callback, sso and adaptive flag from JSON.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
internal data class Click(
    @SerialName("browserUrl")
    val browserUrl: String? = null,
    @SerialName("deeplinkUrl")
    val deeplinkUrl: String? = null,
    @SerialName("nativeUrl")
    val nativeUrl: String? = null,
    @SerialName("callback")
    val callback: String? = null,
    @SerialName("sso")
    val sso: SsoModel? = null,
    @SerialName("isAdaptive")
    val isAdaptive: Boolean? = null,
)
