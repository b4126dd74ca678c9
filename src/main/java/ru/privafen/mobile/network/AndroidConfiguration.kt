/*
 * Holds the settings for building a network client: fixed base URLs, version and debug values,
 * plus lambdas that supply identifiers and the bearer token, and callbacks for responses, failures
 * and unauthorized users.
 */
package ru.privafen.mobile.network

import okhttp3.Request
import okhttp3.Response

/**
 * Identifiers and the token are functions rather than strings, so whoever calls them gets the
 * value current at that moment instead of one fixed at construction.
 */
data class AndroidConfiguration(
    val baseUrl: String,
    val baseMobileUrl: String,
    val debug: Boolean,
    val appVersionNumber: Int,
    val appVersionName: String,
    val appIdentifier: String,
    val deviceIdentifier: () -> String,
    val appAdjustIdentifier: () -> String,
    val appAmplitudeIdentifier: () -> String,
    val onUserNotAuthorized: () -> Unit,
    val onResponseCallback: (Request, Response) -> Unit,
    val onFailureErrorCallback: (Request, Throwable) -> Unit,
    val filledBearerToken: () -> String
)
