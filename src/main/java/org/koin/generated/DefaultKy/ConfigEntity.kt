/*
 * A serializable configuration record in which every field is nullable and all but
 * updateTimeAppToken have defaults, so that one value must be given when constructing it.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable
import sid.sdk.global.models.StandName

@Serializable
data class ConfigEntity(
   @JvmField val blackList: Set<String>? = null,
   @JvmField val sidOidcWebUrl: String? = null,
   @JvmField val oidcUrlMap: Map<String, String>? = null,
   @JvmField val toggles: FeatureToggles? = null,
   @JvmField val versionData: VersionSdkData? = null,
   @JvmField val ssoOpenIn: String? = "browser",
   // Falls back to "browser" when ssoOpenIn is null
   @JvmField val defaults: Defaults? = Defaults(ssoOpenIn ?: "browser"),
   @JvmField val hostWhiteList: Set<String>? = emptySet(),
   @JvmField val app2appDialogList: Set<String>? = emptySet(),
   @JvmField val updateTimeAppToken: Int?,
   @JvmField val updateTimeAppTokenMap: Map<String, String>? = emptyMap(),
   @JvmField val sidWebViewEnabledMap: Map<String, Boolean>? = emptyMap(),
   @JvmField val cacheTime: Long? = -1L,
   @JvmField val stand: StandName? = StandName.PROM
)
