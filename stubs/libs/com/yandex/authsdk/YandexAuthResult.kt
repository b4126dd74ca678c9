// Stand-in for Yandex AuthSDK (com.yandex.android:authsdk is not served here): how a login ended.
package com.yandex.authsdk

sealed class YandexAuthResult {
    data class Success(val token: YandexAuthToken) : YandexAuthResult()

    data class Failure(val exception: YandexAuthException) : YandexAuthResult()

    object Cancelled : YandexAuthResult()
}
