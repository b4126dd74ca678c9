/*
 * Immutable value holding an app's package name, SDK version and sha256 string.
 */
package ru.telvolin.sso.data.model

data class SSOApplicationInfo(
    val packageName: String,
    val sdkVersion: String,
    val sha256: String,
)
