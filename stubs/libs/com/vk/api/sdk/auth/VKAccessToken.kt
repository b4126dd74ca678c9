// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): the token of a VK user who signed in.
package com.vk.api.sdk.auth

class VKAccessToken(val accessToken: String)
