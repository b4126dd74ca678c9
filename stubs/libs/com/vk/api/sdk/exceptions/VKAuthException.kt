// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): a VK login that gave no token.
package com.vk.api.sdk.exceptions

class VKAuthException(
    val webViewError: Int = 0,
    val authError: String? = null,
) : Exception(authError)
