// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): the default validation handler, which would show VK's own screens.
package com.vk.api.sdk

import android.content.Context

open class VKDefaultValidationHandler(val context: Context) : VKApiValidationHandler
