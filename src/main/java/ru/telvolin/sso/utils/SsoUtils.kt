/*
 * Helpers for Base64 text, screen size checks, SDK request headers, an authorization request built
 * from settings, and instrumented HTTPS connections. It also has ways to run code on the main
 * thread, on a new thread, or with exceptions dropped.
 */
package ru.telvolin.sso.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.r_2
import ca.c_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlin.collections.q_2
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.network.AuthorizationRequest
import java.net.URL
import java.text.SimpleDateFormat
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

private val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

fun String.base64Encode() =
    Base64.encodeToString(toByteArray(), Base64.NO_WRAP)

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: at density 2.0, 950.5 gives 950, and
 * at 1.5, 713.0 gives 713.
 */
fun dp475ToPx(): Int =
    (475 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Uses the smallest width, so the result stays the same when the device rotates.
 */
fun r_2.isTablet() =
    resources.configuration.smallestScreenWidthDp >= 600

fun r_2.isLandscape() =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Android's Base64.decode throws IllegalArgumentException on malformed input.
 */
fun String.base64Decode() =
    String(Base64.decode(this, Base64.DEFAULT))

fun sdkHeaders(clientId: String): Map<String, String> =
    mapOf(
        "X-SDK-APPVersion" to AccountModule.appVersion.toString(),
        "X-SDK-Name" to "Login",
        "X-SDK-ClientId" to clientId,
        "X-SDK-Platform" to "Android",
        "X-SDK-Version" to "5.3.0",
    )

fun runOnMainThread(bloc: () -> Unit) {
    // The block always runs later from the queue, even when this is called on the main thread.
    Handler(Looper.getMainLooper()).post { bloc() }
}

fun SSOSettings.buildAuthRequest(responseType : String) =
    AuthorizationRequest(
        clientId = clientId,
        responseType = responseType,
        redirectUri = redirectUrl,
        scope = q_2.s1(scopes),
        theme = theme?.parameter,
        state = state,
        loginHint = null,
        mode = mode,
        uiLocales = language,
        service = service,
        tid = tid,
    )

/**
 * The cast throws ClassCastException for a non-HTTPS URL, and a null factory keeps the default
 * socket factory.
 */
fun URL.openHttpsConnection(factory: SSLSocketFactory?) =
    (FirebasePerfUrlConnection.instrument(openConnection()) as HttpsURLConnection).apply {
        factory?.let { sslSocketFactory = it }
    }

fun Context.isPlayServicesAvailable() =
    c_2.p().i(this) == 0

/**
 * Only Exception is caught, so Errors such as OutOfMemoryError still propagate.
 */
fun runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // errors are deliberately ignored
    }
}

fun runInBackground(callable: () -> Unit) {
    Thread { callable() }.start()
}

fun String.transformString(): String = formatPhone(this)
