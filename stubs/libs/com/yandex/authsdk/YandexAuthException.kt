// Stand-in for Yandex AuthSDK (com.yandex.android:authsdk is not served here): a login that failed.
package com.yandex.authsdk

class YandexAuthException(message: String?) : Exception(message)
