// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): handles captcha and validation requests from the VK API.
package com.vk.api.sdk

interface VKApiValidationHandler
