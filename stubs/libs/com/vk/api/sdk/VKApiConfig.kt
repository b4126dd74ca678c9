// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): how the SDK talks to VK.
package com.vk.api.sdk

import android.content.Context

data class VKApiConfig(
    val context: Context,
    val appId: Int = 0,
    val validationHandler: VKApiValidationHandler?,
    val version: String = DEFAULT_API_VERSION,
    val langProvider: () -> String = { DEFAULT_LANGUAGE },
) {
    companion object {
        const val DEFAULT_API_VERSION = "5.131"
        const val DEFAULT_LANGUAGE = "en"
    }
}
