// Stand-in for Yandex AuthSDK (com.yandex.android:authsdk is not served here): the SDK's entry point.
// There is no Yandex app or server here: a login launched through its contract ends at once, without
// starting anything, as one the user cancelled.
package com.yandex.authsdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class YandexAuthSdk private constructor(val options: YandexAuthOptions) {
    val contract: ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> =
        object : ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {
            override fun getSynchronousResult(
                context: Context,
                input: YandexAuthLoginOptions,
            ): SynchronousResult<YandexAuthResult> = SynchronousResult(YandexAuthResult.Cancelled)

            override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent = Intent()

            override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult = YandexAuthResult.Cancelled
        }

    companion object {
        @JvmStatic
        fun create(options: YandexAuthOptions): YandexAuthSdk = YandexAuthSdk(options)
    }
}
