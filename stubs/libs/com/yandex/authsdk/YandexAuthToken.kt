// Stand-in for Yandex AuthSDK (com.yandex.android:authsdk is not served here): the token of a signed-in user.
package com.yandex.authsdk

data class YandexAuthToken(val value: String, val expiresIn: Long)
