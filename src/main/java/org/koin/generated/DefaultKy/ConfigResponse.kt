/*
 * Holds a configuration payload as a kotlinx-serializable value; every field has a default, so any
 * key may be absent when decoding.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Set fields default to empty and map fields to null, so only maps need null checks.
 */
@Serializable
data class ConfigResponse(

    val blackList: Set<String> = emptySet(),

    val sidOidcWebUrl: String? = null,

    val oidcUrlMap: Map<String, String>? = null,

    val toggles: FeatureToggles? = null,

    val versionData: VersionSdkData = VersionSdkData(),

    val ssoOpenIn: String = "browser",

    val defaults: Defaults? = null,

    val hostWhiteList: Set<String> = emptySet(),

    val app2appDialogList: Set<String> = emptySet(),

    val updateTimeAppToken: Int? = null,

    val updateTimeAppTokenMap: Map<String, String>? = null,

    val sidWebViewEnabledMap: Map<String, Boolean>? = null

)
