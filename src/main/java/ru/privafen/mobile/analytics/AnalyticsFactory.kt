/*
 * Builds the Android flavour of the analytics setup. createConfig wraps the arguments, together
 * with an Android Context, into an AndroidAnalyticsConfig, and createPlatform turns such a config
 * into an AndroidPlatform. Callers are expected to pass the result of createConfig on to
 * createPlatform.
 */
package ru.privafen.mobile.analytics

import android.content.Context

public abstract class AnalyticsFactory {
    public companion object {

        public fun createConfig(
            context: Context,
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
        ): AnalyticsConfig {
            // Arguments go through in the same order as the constructor's parameters, so the base
            // config's fields match the names given here.
            return AndroidAnalyticsConfig(
                context,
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
        }

        /**
         * The cast needs an AndroidAnalyticsConfig, such as one from createConfig; any other
         * AnalyticsConfig subclass throws ClassCastException here.
         */
        public fun createPlatform(configuration: AnalyticsConfig): Platform {
            return AndroidPlatform(configuration as AndroidAnalyticsConfig)
        }
    }
}
