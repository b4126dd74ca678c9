/*
 * Builds a partner-specific PartnerConfig from an OfferPayload. The ten color strings are parsed
 * into five base/alt pairs, and an error type is picked from the payload with the current
 * preferences as fallback. Each color pair, the payload's width and height, and the chosen error
 * type are then handed to copyNotNull on the matching preference parts of a copy.
 */
package org.koin.generated.DefaultKy

import android.graphics.Color
import sid.sdk.global.models.SIDErrorTypes

/**
 * Returns a copy with the partner's colors, dimensions, error type and name applied.
 * Colors that fail to parse are passed on as null.
 */
fun PartnerConfig.applyPartnerColors(partnerProperty: OfferPayload): PartnerConfig {
    // parseColor throws on text it cannot read, and runCatching turns any such failure into null
    // so one bad color does not stop the others from being applied.
    val themeColor = runCatching { Color.parseColor(partnerProperty.themeColor) }.getOrNull()
    val themeColorAlt = runCatching { Color.parseColor(partnerProperty.themeColorAlt) }.getOrNull()
    val primaryColor = runCatching { Color.parseColor(partnerProperty.primaryColor) }.getOrNull()
    val primaryColorAlt = runCatching { Color.parseColor(partnerProperty.primaryColorAlt) }.getOrNull()
    val secondaryColor = runCatching { Color.parseColor(partnerProperty.secondaryColor) }.getOrNull()
    val secondaryColorAlt = runCatching { Color.parseColor(partnerProperty.secondaryColorAlt) }.getOrNull()
    val widgetBackgroundColor = runCatching { Color.parseColor(partnerProperty.widgetBackgroundColor) }.getOrNull()
    val widgetBackgroundColorAlt = runCatching { Color.parseColor(partnerProperty.widgetBackgroundColorAlt) }.getOrNull()
    val warningColor = runCatching { Color.parseColor(partnerProperty.warningColor) }.getOrNull()
    val warningColorAlt = runCatching { Color.parseColor(partnerProperty.warningColorAlt) }.getOrNull()
    // The first match wins. An errorTypeName equal to TYPE_2.named gives TYPE_2 even when isElk is
    // true. Only when no name matches does isElk pick TYPE_1, and otherwise the current
    // elkErrorType is kept, or NONE if that is null.
    val errorType = when {
        partnerProperty.errorTypeName == SIDErrorTypes.TYPE_1.named -> SIDErrorTypes.TYPE_1
        partnerProperty.errorTypeName == SIDErrorTypes.TYPE_2.named -> SIDErrorTypes.TYPE_2
        // Comparing with true makes a null isElk count as false.
        partnerProperty.isElk == true -> SIDErrorTypes.TYPE_1
        else -> preferences.elkErrorType ?: SIDErrorTypes.NONE
    }
    // partnerName keeps its current value when the payload gives no override.
    return copy(
        partnerName = partnerProperty.partnerNameOverride ?: partnerName,
        preferences = preferences.copyNotNull(
            themeColor = preferences.themeColor.copyNotNull(themeColor, themeColorAlt),
            primaryColor = preferences.primaryColor.copyNotNull(primaryColor, primaryColorAlt),
            secondaryColor = preferences.secondaryColor.copyNotNull(secondaryColor, secondaryColorAlt),
            widgetBackgroundColor = preferences.widgetBackgroundColor.copyNotNull(widgetBackgroundColor, widgetBackgroundColorAlt),
            warningColor = preferences.warningColor.copyNotNull(warningColor, warningColorAlt),
            dimensions = preferences.dimensions.copyNotNull(partnerProperty.dimensionWidth, partnerProperty.dimensionHeight),
            elkErrorType = errorType
        )
    )
}
