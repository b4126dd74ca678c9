// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): told how a VK login ended.
package com.vk.api.sdk.auth

import com.vk.api.sdk.exceptions.VKAuthException

interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)

    fun onLoginFailed(authException: VKAuthException)
}
