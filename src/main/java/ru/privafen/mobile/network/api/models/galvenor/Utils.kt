/*
 * Builds a shared-access token and an installation address from GalveNorConnectionData, and
 * converts dp values to pixels. generateSASToken first calls configureRegistrationAddress. It then
 * takes the key name and key from the connection string, signs the encoded address plus expiry
 * through getHMAC256, and assembles the token as query-style text. A failure in encoding or
 * signing gives an empty string instead of an exception, but a badly formed connection string
 * throws while it is indexed. The dp helpers do not touch the token code, and dp caches display
 * density in shared object state.
 */
package ru.privafen.mobile.network.api.models.galvenor

import android.content.Context
import android.util.Base64
import android.util.TypedValue
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Utils {
    fun generateSASToken(galveNorConnectionData: GalveNorConnectionData): String {
        val registrationAddress = configureRegistrationAddress(galveNorConnectionData)
        val keyName = galveNorConnectionData.connectionString.split(";")[1].replace("SharedAccessKeyName=", "")
        val key = galveNorConnectionData.connectionString.split(";")[2].replace("SharedAccessKey=", "")
        // Token expires one week (in seconds) from now.
        val expiry = ((System.currentTimeMillis() / 1000L) + 604800).toString()

        try {
            // The signed text is the URL-encoded address, a newline, then the expiry in seconds,
            // and the same encoded address goes into sr.
            val signature = getHMAC256(key, "${URLEncoder.encode(registrationAddress, "UTF-8")}\n$expiry")
            return "SharedAccessSignature sr=${URLEncoder.encode(registrationAddress, "UTF-8")}&sig=${URLEncoder.encode(signature, "UTF-8")}&se=$expiry&skn=$keyName"

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Returns the HMAC-SHA256 of input, keyed by the key's UTF-8 bytes and Base64-encoded without
     * line breaks, or an empty string if any step throws.
     */
    private fun getHMAC256(key: String, input: String): String {
        val sha256_HMAC: Mac
        var hash: String? = null
        try {
            val secret_key = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
            sha256_HMAC = Mac.getInstance("HmacSHA256")
            sha256_HMAC.init(secret_key)
            hash = Base64.encodeToString(sha256_HMAC.doFinal(input.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return hash ?: ""
    }

    fun configureRegistrationAddress(galveNorConnectionData: GalveNorConnectionData): String {
        return "https://${galveNorConnectionData.connectionString.split("//")[1].split(".")[0]}" +
                ".servicebus.windows.net/${galveNorConnectionData.hubName}/installations/${galveNorConnectionData.installationId}" +
                "?api-version=2015-01"
    }

    /**
     * Truncates toward zero, so 3dp at density 1.5 gives 4 pixels, where dp gives 5.
     */
    fun convertDpToPixels(dp: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Zero means the density has not been read yet. It is set once from the first Context and
     * reused, even if a later Context reports another density.
     */
    private var scale = 0F

    fun dp(dp: Float, context: Context): Int {
        if (scale == 0F) {
            scale = context.resources.displayMetrics.density
        }
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.625 gives 26.75, which becomes 26.
        return (dp * scale + 0.5f).toInt()
    }
}
