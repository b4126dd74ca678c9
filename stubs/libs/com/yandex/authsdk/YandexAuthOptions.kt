// Stand-in for Yandex AuthSDK (com.yandex.android:authsdk is not served here): the SDK's settings.
package com.yandex.authsdk

import android.content.Context

data class YandexAuthOptions(val context: Context, val loggingEnabled: Boolean = false)
