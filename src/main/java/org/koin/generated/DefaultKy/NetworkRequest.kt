/*
 * Turns a config response into a stored ConfigEntity stamped with the current time and stand, and
 * then turns that entity into a CachedConfig for one partner. Partner-specific values come from
 * maps whose keys are matched, ignoring case, against the partner ID. When there is no match,
 * global fields are used, then fixed defaults. Any exception while building the CachedConfig
 * yields null.
 */
package org.koin.generated.DefaultKy

import android.webkit.URLUtil
import java.util.Calendar
import java.util.Locale
import sid.sdk.global.models.StandName

/**
 * Builds a [ConfigEntity] from this response for the given [stand].
 */
public fun ConfigResponse.buildRequest(stand: StandName): ConfigEntity =
    ConfigEntity(
        blackList = blackList,
        sidOidcWebUrl = sidOidcWebUrl,
        oidcUrlMap = oidcUrlMap,
        toggles = toggles,
        versionData = versionData,
        ssoOpenIn = ssoOpenIn,
        defaults =
            defaults ?: CacheConstants.defaultsKey.let {
                Defaults(ssoOpenIn ?: "browser")
            },
        hostWhiteList = hostWhiteList,
        app2appDialogList = app2appDialogList,
        updateTimeAppToken = updateTimeAppToken,
        updateTimeAppTokenMap = updateTimeAppTokenMap,
        sidWebViewEnabledMap = sidWebViewEnabledMap,
        cacheTime = Calendar.getInstance().timeInMillis,
        stand = stand,
    )

/**
 * Builds a [CachedConfig] for the given partner, or null if that fails.
 */
public fun ConfigEntity.buildRequestOrNull(partnerID: String): CachedConfig? {
    return try {
        // Lowercasing once here lets every helper compare it with lowercased map keys, so a
        // partner "Acme" matches the key "ACME".
        val id = partnerID.lowercase()

        val blackList = blackList ?: emptySet()
        val baseVersion = versionData ?: VersionSdkData()
        val whiteList = hostWhiteList ?: emptySet()
        val retries = getRetryCount(id)
        val resolvedUrl = resolveUrl(id)
        val baseDefaults = defaults ?: Defaults(ssoOpenIn ?: "browser")
        val toggles = getStatusFlags(id)
        val cacheTime = cacheTime ?: -1L
        val stand = stand ?: StandName.PROM

        CachedConfig(
            blackList = blackList,
            stand = stand,
            sidOidcWebUrl = resolvedUrl,
            toggles = toggles,
            versionData = baseVersion,
            defaults = baseDefaults,
            hostWhiteList = whiteList,
            updateTimeAppToken = retries,
            cacheTime = cacheTime,
        )
    } catch (_: Throwable) {
        // Any failure yields null
        null
    }
}

private fun ConfigEntity.getRetryCount(id: String): Int {
    val mapValue =
        updateTimeAppTokenMap
            ?.entries
            ?.find { it.key.lowercase() == id }
            ?.value
            ?.toIntOrNull()
    // A parsable partner entry wins. A non-numeric entry such as "abc" falls through to
    // updateTimeAppToken, then to 1.
    return mapValue ?: updateTimeAppToken ?: 1
}

private fun ConfigEntity.resolveUrl(id: String): String {
    val baseUrl = normalizeUrl(stand?.url ?: StandName.PROM.url)

    val mapUrl =
        oidcUrlMap
            ?.entries
            ?.find { it.key.lowercase() == id }
            ?.value

    val candidateUrl = mapUrl ?: sidOidcWebUrl ?: baseUrl
    // If a partner URL is present but invalid, the result is the base URL, not sidOidcWebUrl. A
    // candidate equal to the base URL also returns the base URL.
    return if (candidateUrl != baseUrl && URLUtil.isValidUrl(candidateUrl)) candidateUrl else baseUrl
}

private fun ConfigEntity.getStatusFlags(id: String): FeatureToggles {
    // A partner entry wins even when it is false, overriding the global toggle.
    val swvValue =
        sidWebViewEnabledMap
            ?.entries
            ?.find { it.key.lowercase() == id }
            ?.value
            ?: toggles?.sidWebViewEnabled
            ?: false

    // takeIf turns a false global toggle into null so the partner list is checked. A true global
    // value enables the dialog for every partner.
    val dialogValue =
        toggles?.app2appDialogEnabled?.takeIf { it }
            ?: app2appDialogList
                ?.map { it.lowercase() }
                ?.contains(id)
            ?: false

    // Without global toggles, only these two flags are set and the rest use the constructor's
    // defaults.
    toggles?.let { jsonToggles ->
        return FeatureToggles(
            sidWebViewEnabled = swvValue,
            sidDOIDC2AppEnabled = jsonToggles.sidDOIDC2AppEnabled,
            sidAppTokenEnabled = jsonToggles.sidAppTokenEnabled,
            app2appDialogEnabled = dialogValue,
            isNewAuthLogicAndroidEnabled = jsonToggles.isNewAuthLogicAndroidEnabled,
        )
    }

    return FeatureToggles(
        sidWebViewEnabled = swvValue,
        app2appDialogEnabled = dialogValue,
    )
}
