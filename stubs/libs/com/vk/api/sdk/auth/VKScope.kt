// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): the permissions a VK login asks for.
package com.vk.api.sdk.auth

enum class VKScope { EMAIL }
