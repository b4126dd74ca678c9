/*
 * Adds an Android Context to the shared analytics config and passes every other argument unchanged
 * to AnalyticsConfig.
 */
package ru.privafen.mobile.analytics

import android.content.Context

/**
 * context is the only field added; the base class carries no Context, and
 * AnalyticsFactory.createPlatform casts to this type before handing the config to AndroidPlatform.
 */
public class AndroidAnalyticsConfig(
    public val context: Context,
    trackingEnabled: Boolean,
    debugMode: Boolean,
    versionCode: String,
    versionName: String,
    getDeviceUUID: () -> String?,
    getUserId: () -> String?,
    getIDFA: () -> String?,
    getIDFV: () -> String?,
    getDeviceModel: () -> String?,
    getLatLng: () -> String?,
    getNetworkType: () -> String?,
    getNetworkSignalLevel: () -> String?,
    getMobileOperator: () -> String?,
    getBatteryLevel: () -> String?,
    getIp: () -> String?,
    getOs: () -> String?,
    getVersionOs: () -> String?,
    getLocale: () -> String?
) : AnalyticsConfig(
    trackingEnabled,
    debugMode,
    versionCode,
    versionName,
    getDeviceUUID,
    getUserId,
    getIDFA,
    getIDFV,
    getDeviceModel,
    getLatLng,
    getNetworkType,
    getNetworkSignalLevel,
    getMobileOperator,
    getBatteryLevel,
    getIp,
    getOs,
    getVersionOs,
    getLocale
)
