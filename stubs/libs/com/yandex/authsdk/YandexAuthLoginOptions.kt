// Stand-in for Yandex AuthSDK (com.yandex.android:authsdk is not served here): the options of one login.
package com.yandex.authsdk

data class YandexAuthLoginOptions(val loginHint: String? = null)
