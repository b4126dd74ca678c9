/*
 * Turns each consented code into a setOtpCode("...") string for the callback until release drops
 * it.
 */
package ru.telvolin.sso.sms

internal class OtpCodeListener(
    private var callback: ((otpCode: String) -> Unit)?,
) : ConsentLauncher.ConsentCallback {
    override fun onConsent(code: String) {
        callback?.invoke("setOtpCode(\"$code\")")
    }

    override fun release() {
        callback = null
    }
}
