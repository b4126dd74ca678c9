/*
 * Extension helpers and top-level values for Android code: chaining activity flags onto intents,
 * working out the night-mode theme from a stored preference and the OS setting, probing device and
 * network state, and setting up the network and analytics modules. Most probes read
 * PrivafenApp.instance when called and catch exceptions, turning a failure into null, false or a
 * fixed string. The probe values feed the lambdas passed to configureAnalytics. The response
 * callback in configureNetwork uses readRequestBody and NetworkLogCache to record traffic. Both
 * configure functions pass the same version values and the same device UUID source.
 */
package ru.dalsania.privafen.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.util.Patterns
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatDelegate

import app.ui.common.DateUtils
import android.location.Location
import app.ui.common.NetworkChecker
import app.ui.common.arePermissionsGranted
import app.di2.ApiEndpoints
import app.ui.helpers.ImageHelper
import app.netlog.NetworkLogCache
import app.netlog.NetworkLogEntry
import session.SessionCleaner
import app.profile.AppSharedPrefsStore
import app.profile.UserSession

import com.bumptech.glide.load.HttpException
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.Locale

import okhttp3.Request

import okio.Buffer

import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.view.ViewDiscountOffer
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.analytics.AnalyticsFactory
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule
import ru.privafen.mobile.network.AndroidConfiguration
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.classes.ErrorResponse
import ru.privafen.mobile.network.api.models.invite_friend.Status
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.models.HttpError
import ru.privafen.ui.utils.FmIcons

/**
 * Lazy so that PrivafenApp.instance is read on first use of connectivityManager, not when this
 * file's top-level values are set up.
 */
private val connectivityManagerLazy = lazy {
    PrivafenApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

/**
 * CLEAR_TASK only takes effect together with NEW_TASK: the launched activity becomes the root of a
 * fresh task and the task's earlier activities are finished. addFlags returns the same Intent, so
 * calls can be chained.
 */
fun Intent.withNewTaskClearTask(): Intent = addFlags(
    Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_CLEAR_TASK
)

/**
 * With both flags, an existing instance of the target above which other activities sit is brought
 * to the top and gets the intent through onNewIntent, and is not recreated.
 */
fun Intent.withClearTopAndSingleTop(): Intent = addFlags(
    Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_SINGLE_TOP
)

fun Intent.withNewTaskFlags(): Intent = addFlags(
    Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_TASK_ON_HOME
)

fun Intent.withClearTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

fun Intent.withSingleTop(): Intent = addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

fun Intent.withNewTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun Intent.withClearTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

fun Intent.withFlagsExtra(): Intent = addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

// Intentionally does nothing.
fun View.setViewName(name: String) {
}

val Any.simpleClassName: String get() = this::class.java.simpleName

/**
 * Returns a new Context whose configuration copies the current one with only uiMode replaced.
 * Example: a stored MODE_NIGHT_YES gives UI_MODE_NIGHT_YES. Any value other than FOLLOW_SYSTEM or
 * YES, including MODE_NIGHT_AUTO_BATTERY, falls to UI_MODE_NIGHT_NO.
 */
fun Context.withNightMode(): Context {
    val nightMode = AppSharedPrefsStore.getNightMode(this)
    val config = Configuration(resources.configuration)
    config.uiMode = when (nightMode) {
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> Configuration.UI_MODE_NIGHT_UNDEFINED
        AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
        else -> Configuration.UI_MODE_NIGHT_NO
    }
    return createConfigurationContext(config)
}

/**
 * Reads the app-wide configuration, not the receiver's. The stored preference wins over the OS: OS
 * dark with FOLLOW_SYSTEM gives true, OS light with YES gives true, and OS dark with NO gives
 * false.
 */
val Resources.isDarkTheme: Boolean
    get() {
        val isNightModeOsOn = PrivafenApp.instance.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val appTheme = AppSharedPrefsStore.getNightMode()
        val isDarkTheme = isNightModeOsOn && appTheme != AppCompatDelegate.MODE_NIGHT_NO ||
            appTheme == AppCompatDelegate.MODE_NIGHT_YES
        return isDarkTheme
    }

val connectivityManager: ConnectivityManager
    get() = connectivityManagerLazy.value

/**
 * Returns true if any known network other than the given one reports the VPN transport. A null
 * argument matches no candidate, so every network is checked.
 */
fun ConnectivityManager.isVpnNetworkOtherThan(network: Network?): Boolean {
    return allNetworks.any { candidate ->
        if (candidate == network) return@any false
        getNetworkCapabilities(candidate)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }
}

/**
 * Returns false both when the connectivity service is missing and when the lookup throws.
 */
fun Context.isVpnActive(network: Network?): Boolean {
    return try {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        cm?.isVpnNetworkOtherThan(network) ?: false
    } catch (_: Exception) {
        false
    }
}

/**
 * The checks run in order and stop at the first hit. The command checks each start a process and
 * wait for it, so reading this value can block.
 */
val isDeviceRooted: Boolean get() {
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
        return true
    }
    try {
        if (File("/system/app/Superuser.apk").exists()) {
            return true
        }
    } catch (e: Exception) {}

    // A command counts only when it starts and exits with status 0; the process's output is not
    // read.
    return (canExecuteCommand("/system/xbin/which su") ||
        canExecuteCommand("/system/bin/which su") ||
        canExecuteCommand("which su"))
}

/**
 * exec throws when the binary can't be started, which gives false. destroy runs in finally, so the
 * process is released even if waitFor is interrupted.
 */
private fun canExecuteCommand(command: String): Boolean = try {
    val process = Runtime.getRuntime().exec(command)
    try {
        process.waitFor() == 0
    } finally {
        process.destroy()
    }
} catch (e: Exception) {
    false
}

/**
 * Formats the little-endian int from WifiInfo as a dotted IPv4 string. An address of 0 formats as
 * 0.0.0.0.
 */
val localIpAddress: String? get() = try {
    val wifiManager = PrivafenApp.instance.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo = wifiManager.connectionInfo
    val ipInt = wifiInfo.ipAddress
    Formatter.formatIpAddress(ipInt)
} catch (_: Exception) { null }

/**
 * Transports are tested in a fixed order, so a network that reports both Wi-Fi and VPN is labelled
 * "wifi". With no active network the capabilities are null and the result is null, while a thrown
 * exception gives "error".
 */
val networkTypeName: String? get() = try {
    val network = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(network)
    if (capabilities != null) {
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            else -> "unknown"
        }
    } else null
} catch (e: Exception) {
    "error"
}

/**
 * CellInfo.getCellSignalStrength needs API 30, hence the version guard. Only the first cell entry
 * is used, and its level is a 0-4 bucket. An empty cell list throws at index 0 and the catch turns
 * that into null.
 */
val cellSignalLevel: String? get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    try {
        if (!arePermissionsGranted(PrivafenApp.instance, Manifest.permission.ACCESS_FINE_LOCATION)) {
            null
        } else {
            val telephonyManager = PrivafenApp.instance.getSystemService(Context.TELEPHONY_SERVICE)
                as TelephonyManager
            val cellInfo = telephonyManager.allCellInfo
            val signalStrength = cellInfo[0].cellSignalStrength
            val level = signalStrength.level
            level.toString()
        }
    } catch (_: Exception) { null }
} else {
    null
}

val carrierName: String? get() = try {
    val telephonyManager = PrivafenApp.instance.getSystemService(Context.TELEPHONY_SERVICE)
        as TelephonyManager
    telephonyManager.networkOperatorName
} catch (_: Exception) { null }

val batteryPercent: String? get() = try {
    val batteryManager = PrivafenApp.instance.getSystemService(Context.BATTERY_SERVICE)
        as BatteryManager
    // The capacity property reports the charge as a percentage.
    val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    level.toString()
} catch (_: Exception) { null }

fun View.getViewString(stringId: Int): String = context.getString(stringId)

/**
 * Creating the bitmap throws if the view has not been laid out yet, since width or height is then
 * 0. The background, or white when there is none, is painted before the view draws itself onto the
 * same canvas.
 */
fun View.captureViewBitmap(): Bitmap {
    val screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(screenshot)
    background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
    draw(canvas)
    return screenshot
}

/**
 * The identifiers and the token are passed as lambdas, so their current values are read each time
 * they are invoked, not once here.
 */
fun NetworkMain.configureNetwork(savedDeviceIdAdjust: String) {
    configure(
        context = PrivafenApp.instance,
        configuration = AndroidConfiguration(
            baseUrl = ApiEndpoints.baseUrl,
            baseMobileUrl = ApiEndpoints.baseIdUrl,
            debug = false,
            appVersionNumber = 568,
            appVersionName = "2.7.45",
            appIdentifier = "ru.dalsania.privafen",
            deviceIdentifier = { PrivafenApp.galvenorDeviceUuid },
            appAdjustIdentifier = {
                Analytic.adjustDeviceId.takeIf(String::isNotEmpty) ?: savedDeviceIdAdjust
            },
            appAmplitudeIdentifier = { Analytic.analyticsIdentifier().orEmpty() },
            onUserNotAuthorized = {
                if (UserSession().isAuthorized()) {
                    // The token is also cleared after the logout call, so it is already null when
                    // the register screen opens, whenever the logout block itself runs.
                    UserSession().logout {
                        DeveloperPreferences.customAccessToken = null
                        PrivafenApp.instance.privafenService.clearCache()
                        ClassesStore.clear()
                        PrivafenApp.clearFilters()
                        ViewDiscountOffer.resetDiscountState()
                        SessionCleaner.clear()
                    }
                    DeveloperPreferences.customAccessToken = null
                    ScreenRouter.openStartRegister(PrivafenApp.instance)
                }
            },
            onResponseCallback = { request, response ->
                if (DeveloperPreferences.isProdIsDebug) {
                    // 0x40000 is 262144 bytes, which matches the 256 KB truncation note below.
                    val splitMsg = 0x40000
                    val responseBody = response.body!!
                    var body: String? = null
                    val contentLength = responseBody.contentLength()
                    val charset: Charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    val source = responseBody.source()
                    // Pulls up to the limit into the source's buffer without consuming it. Reading
                    // from a clone leaves the real body whole for the code that receives the
                    // response.
                    source.request(splitMsg.toLong())
                    val buffer = source.buffer
                    val bufferSize = buffer.size
                    val maxBytes = minOf(bufferSize, splitMsg.toLong())

                    // An unknown length (-1) still passes this check, so chunked bodies are logged
                    // too. Example: a 300000-byte body gives 262144 bytes read plus the truncation
                    // marker.
                    if (contentLength != 0L && maxBytes > 0L) {
                        val bodyText = buffer.clone().readString(maxBytes, charset)
                        if (bufferSize > splitMsg || contentLength > splitMsg) {
                            body = bodyText + "\n… [truncated to 256 KB]"
                        } else {
                            body = bodyText
                        }
                    }

                    // The request text is the request's toString, plus a blank line and the body
                    // when readRequestBody returns non-empty text. reqTime looks like "12:04:31
                    // (85 ms)", where the duration is received time minus sent time.
                    NetworkLogCache.recordIfEnabled(
                        NetworkLogEntry(
                            reqUrl = request.url.toString(),
                            reqMethod = request.method,
                            request = request.toString() + readRequestBody(request)?.takeIf(String::isNotEmpty)
                                ?.let { "\n\nbody: $it" }.orEmpty(),
                            response = body,
                            reqTime = DateUtils.formatDateWith(
                                date = Date(response.sentRequestAtMillis),
                                format = "HH:mm:ss"
                            ) + " (${response.receivedResponseAtMillis - response.sentRequestAtMillis} ms)",
                            respCode = response.code,
                        )
                    )
                }
            },
            onFailureErrorCallback = { request, error ->
                if (!NetworkChecker.isConnected(PrivafenApp.instance) || error is HttpException) {
                    // Failures are reported only when the device is offline or the error is
                    // Glide's HttpException. The full URL goes in method and the encoded path in
                    // url.
                    AnalyticWrapper.trackRequestError(
                        method = request.url.toString(),
                        url = request.url.encodedPath,
                        e = error,
                    )
                }
            },
            filledBearerToken = {
                AccountService.getUserToken()?.takeIf { it.isNotEmpty() }
                    ?.let { "Bearer $it" }.orEmpty()
            },
        ),
    )
}

/**
 * debugMode reads isDeviceRooted here, once, and that starts shell processes while the
 * configuration is being built.
 */
fun PrivafenAnalyticsModule.configureAnalytics() {
    configure(
        AnalyticsFactory.createConfig(
            context = PrivafenApp.instance,
            trackingEnabled = false,
            debugMode = isDeviceRooted,
            versionCode = "568",
            versionName = "2.7.45",
            getDeviceUUID = { PrivafenApp.galvenorDeviceUuid },
            getUserId = { UserSession().getUserId().takeIf { it.isNotEmpty() } },
            getIDFA = {
                try {
                    // getAdvertisingIdInfo does blocking I/O and throws when called on the main
                    // thread. That failure, like any other, gives null.
                    AdvertisingIdClient.getAdvertisingIdInfo(PrivafenApp.instance).id
                } catch (e: Exception) {
                    null
                }
            },
            getIDFV = { Build.MANUFACTURER },
            getDeviceModel = { Build.MODEL },
            getLatLng = {
                (LocationSettingsHelper.getLifecycleHolder().value as Location?)?.let { "${it.latitude},${it.longitude}" }
            },
            getNetworkType = { networkTypeName },
            getNetworkSignalLevel = { cellSignalLevel },
            getMobileOperator = { carrierName },
            getBatteryLevel = { batteryPercent },
            getIp = { localIpAddress },
            getOs = { "android" },
            getVersionOs = { Build.VERSION.RELEASE },
            getLocale = { Locale.getDefault().toString() },
        ),
    )
}

/**
 * Parses an HttpError's bodyText as an ErrorResponse and returns its errors. Any other throwable,
 * a parse failure or a null parse result gives null.
 */
val Throwable.extractErrorList
    get() = if (this is HttpError) {
        val errorResponseAdapter = FmJsonConverter.getAdapter<ErrorResponse>(ErrorResponse::class.java)
        try {
            errorResponseAdapter.fromJson(bodyText)?.errors
        } catch (_: Exception) {
            null
        }
    } else {
        null
    }

/**
 * Strips the brackets from the list's toString and removes every space. For example, [a, b]
 * becomes "a,b", and an element "New York" becomes "NewYork". An empty list gives "" and so null.
 */
val List<*>.listToString: String?
    get() = this.toString().run { substring(1, length - 1) }.replace(" ", "").takeIf(String::isNotEmpty)

/**
 * Returns null when the location is null or the list is empty. On equal distances, the first city
 * in the list wins.
 */
fun List<City>.findNearestCity(
    currentLocation: LatLng?,
): City? {
    if (currentLocation == null) return null
    return minByOrNull {
        LocationSettingsHelper.distanceInKm(StringUtils.convertToGmsLatLng(it.centerCoordinates), currentLocation)
    }
}

/**
 * A null or unmatched status shows USER_PLUS, and initial and expired share one icon. The drawable
 * is placed on the start side only.
 */
fun Button.setStatusIcon(status: Status?) {
    val icon = when (status) {
        Status.initial -> FmIcons.USER_PROGRESS
        Status.accepted -> FmIcons.USER_SUCCESS
        Status.revoked -> FmIcons.USER_CROSS
        Status.expired -> FmIcons.USER_PROGRESS
        else -> FmIcons.USER_PLUS
    }

    setCompoundDrawablesWithIntrinsicBounds(ImageHelper.getIconDrawable(icon), null, null, null)
}

/**
 * matches() needs the whole string to fit the pattern, not just a substring of it.
 */
fun CharSequence?.isValidEmail(): Boolean {
    return !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * With no body, nothing is written and the result is "", which the caller drops. An IOException
 * gives the non-empty text "did not work", which the caller appends as the body.
 */
private fun readRequestBody(request: Request): String {
    return try {
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        copy.body?.writeTo(buffer)
        buffer.readUtf8()
    } catch (_: IOException) {
        "did not work"
    }
}
