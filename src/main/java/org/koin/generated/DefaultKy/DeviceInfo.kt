/*
 * Builds the OS version and the device name from android.os.Build, treating any exception while
 * reading a field as an empty value. getDeviceName also writes its result into cachedDeviceName,
 * which it never reads.
 */
package org.koin.generated.DefaultKy

import android.os.Build
import java.util.Locale

object DeviceInfo {
    var cachedDeviceName: String? = null

    fun getOsVersion(): String {
        var version = ""
        // release starts as "", so if reading RELEASE throws, the version is "". The SDK_INT
        // fallback applies only when RELEASE is null.
        var release: String? = ""
        try {
            release = Build.VERSION.RELEASE
        } catch (_: Exception) {
        }
        try {
            version = release ?: Build.VERSION.SDK_INT.toString()
        } catch (_: Exception) {
        }
        return version
    }

    fun getDeviceName(): String {
        var rawModel = ""
        var rawBrand = ""
        try {
            rawBrand = Build.MANUFACTURER ?: ""
        } catch (_: Exception) {
        }
        try {
            rawModel = Build.MODEL ?: ""
        } catch (_: Exception) {
        }

        // For brand "samsung" and model "SM-G991B", the result is "Samsung SM-G991B". An empty
        // brand is contained in every model, so the result is just the capitalized model.
        return if (rawModel.lowercase(Locale.ROOT).contains(rawBrand.lowercase(Locale.ROOT))) {
            capitalize(rawModel)
        } else {
            "${capitalize(rawBrand)} $rawModel"
        }.also {
            cachedDeviceName = it
        }
    }

    fun capitalize(input: String): String {
        if (input.isEmpty()) return ""
        val first: Char = input[0]
        if (Character.isUpperCase(first)) return input
        return Character.toUpperCase(first).toString() + input.substring(1)
    }
}
