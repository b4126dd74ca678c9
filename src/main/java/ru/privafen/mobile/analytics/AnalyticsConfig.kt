/*
 * Holds analytics settings: two flags, the app's version strings, and suppliers that each return
 * an optional String.
 */
package ru.privafen.mobile.analytics

/**
 * Suppliers are stored as functions, so each value is read when a caller invokes it, not at
 * construction.
 */
public abstract class AnalyticsConfig(
    public val trackingEnabled: Boolean,
    public val debugMode: Boolean,
    public val versionCode: String,
    public val versionName: String,
    public val getDeviceUUID: () -> String?,
    public val getUserId: () -> String?,
    public val getIDFA: () -> String?,
    public val getIDFV: () -> String?,
    public val getDeviceModel: () -> String?,
    public val getLatLng: () -> String?,
    public val getNetworkType: () -> String?,
    public val getNetworkSignalLevel: () -> String?,
    public val getMobileOperator: () -> String?,
    public val getBatteryLevel: () -> String?,
    public val getIp: () -> String?,
    public val getOs: () -> String?,
    public val getVersionOs: () -> String?,
    public val getLocale: () -> String?
)
