/*
 * Takes the first run of digits from an SMS message carried in an activity result and forwards it
 * as the code.
 */
package org.koin.generated.DefaultKy

import androidx.activity.result.ActivityResult

internal object SmsCodeExtractor : (ActivityResult?) -> Unit {

    override fun invoke(result: ActivityResult?) {
        val rawMessage = result?.data?.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
        val launcher = SharedLaunchers.launcher
        val code = rawMessage?.let { message ->
            Regex("\\d+").find(message)?.groupValues?.firstOrNull()
        }.orEmpty()
        // A null result, a missing message or a message without digits gives an empty string, and
        // nothing is forwarded.
        if (code.isBlank()) {
            return
        }
        SharedLaunchers.onResult(code)
    }
}
