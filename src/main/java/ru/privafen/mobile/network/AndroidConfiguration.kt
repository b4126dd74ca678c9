package ru.privafen.mobile.network

import callback.StudioItemCallback

/**
 * Token and device IDs are lambdas, so each call can return a current value; data-class equality
 * compares lambdas by reference.
 */
data class AndroidConfiguration(
    val baseUrl: String,
    val baseUrlIdService: String,
    val isDebug: Boolean,
    val versionCode: Int,
    val versionName: String,
    val applicationId: String,
    val getDeviceUUID: () -> String,
    val getAdjustDeviceId: () -> String,
    val getYandexDeviceId: () -> String,
    val unauthorizedAction: () -> Unit,
    val networkLogAction: StudioItemCallback,
    val networkErrorAction: StudioItemCallback,
    val getToken: () -> String
)
