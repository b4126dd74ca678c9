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
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.bumptech.glide.load.HttpException
import com.facebook.login.LoginManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.maps.model.LatLng
import icons.IconHelper
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import networklog.NetworkLogStorage
import okhttp3.Request
import okio.Buffer
import okio.GzipSource
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.di.modules.baseUrl
import ru.dalsania.privafen.di.modules.fullBaseUrl
import ru.dalsania.privafen.network.services.account.AccountService
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.storage.CityStorage
import ru.dalsania.privafen.ui.main.classes.ClassesRepository
import ru.dalsania.privafen.ui.main.developer.DeveloperSettings
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.NetworkLogDataWrapper
import ru.privafen.analytics.api.Analytics
import ru.privafen.analytics.api.AmplitudeWrapper
import ru.privafen.common.api.utils.DateUtils
import ru.privafen.common.api.utils.NetworkUtil
import ru.privafen.common.api.utils.hasPermissions
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule
import ru.privafen.mobile.analytics.analyticsConfiguration
import ru.privafen.mobile.network.AndroidConfiguration
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.classes.ErrorItem
import ru.privafen.mobile.network.api.models.classes.ErrorResponse
import ru.privafen.mobile.network.api.models.invite_friend.Status
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.models.HttpError
import ru.privafen.ui.utils.FmIcons
import session.SessionCleaner

val Throwable.errorItems: List<ErrorItem>?
    get() {
        // Null for anything other than an HttpError, and also when the body does not parse as an
        // ErrorResponse.
        var errors: List<ErrorItem>? = null
        if (this is HttpError) {
            val adapter = FmJsonConverter.moshi.adapter(ErrorResponse::class.java)
            errors = try {
                adapter.fromJson(this.bodyText)?.errors
            } catch (e: Exception) {
                null
            }
        }
        return errors
    }

// Heuristic root check: test-keys build, Superuser app present, or a working "which su".
fun isDeviceRooted(): Boolean {
    val buildTags = Build.TAGS
    // Build.TAGS can be null, so it is checked before use.
    if (buildTags != null && buildTags.contains("test-keys")) {
        return true
    }

    try {
        if (File("/system/app/Superuser.apk").exists()) {
            return true
        }
    } catch (e: Exception) {
    }

    return (canExecuteCommand("/system/xbin/which su")
        || canExecuteCommand("/system/bin/which su")
        || canExecuteCommand("which su"))
}

fun Resources.isDarkMode(): Boolean {
    val mode = PrivafenApp.instance().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    val theme = AppSharedPrefsStore.getNightMode()
    // Stored mode 2 always means dark and 1 always means light. Any other value follows the system
    // night flag from the application's configuration, not the receiver's.
    return mode == Configuration.UI_MODE_NIGHT_YES && theme != 1 ||
        theme == 2
}

/**
 * Created once on first access from the application context and shared afterwards.
 */
val connectivityManager: ConnectivityManager by lazy {
    PrivafenApp.instance()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun isValidEmail(target: CharSequence?): Boolean {
    // Null and empty input are rejected before the pattern is applied.
    return !target.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
}

fun Context.isVpnActive(): Boolean {
    return try {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.hasVpnNetwork() == true
    } catch (_: Exception) {
        false
    }
}

fun ConnectivityManager.hasVpnNetwork(): Boolean {
    var hasVpn = false
    // Checks every network with no early exit. Any single VPN transport makes the result true.
    for (network in allNetworks) {
        val capabilities = getNetworkCapabilities(network)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
            hasVpn = true
        }
    }
    return hasVpn
}

fun View.getViewString(id: Int): String = context.getString(id)
val Intent.withNewTaskFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
val Intent.withNewTaskClearFlags: Intent get() = addFlags(268468224)
val Intent.withNewTaskNoAnimationFlags: Intent get() = addFlags(268451840)
val Intent.withNoHistoryFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
val Intent.withNoHistoryClearTopFlags: Intent get() = addFlags(603979776)
val Intent.withNoAnimationFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
val Intent.withClearTaskFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
val Intent.withClearTopFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
fun NavController.navigateSafely(direction: NavDirections, args: Bundle? = null) {
    // Navigates only if the current destination defines this action. Navigation throws for an
    // action unknown to the current destination, for example after a repeated tap has already left
    // it.
    if (currentDestination?.getAction(direction.actionId) != null) {
        if (args != null) {
            // With explicit args, the action is navigated by id, so these args are used instead of
            // the direction's own arguments.
            navigate(direction.actionId, args)
        } else {
            navigate(direction)
        }
    }
}

fun Button.setFriendStatusIcon(status: Status?) {
    when (status) {
        Status.revoked ->
            setCompoundDrawablesWithIntrinsicBounds(IconHelper.getDrawable(FmIcons.USER_CROSS), null, null, null)

        // Initial and expired share the progress icon. Null and unlisted statuses show the
        // add-user icon.
        Status.initial, Status.expired ->
            setCompoundDrawablesWithIntrinsicBounds(IconHelper.getDrawable(FmIcons.USER_PROGRESS), null, null, null)

        Status.accepted ->
            setCompoundDrawablesWithIntrinsicBounds(IconHelper.getDrawable(FmIcons.USER_SUCCESS), null, null, null)

        else -> setCompoundDrawablesWithIntrinsicBounds(IconHelper.getDrawable(FmIcons.USER_PLUS), null, null, null)
    }
}

fun <T> List<T>.toCompactString(): String? {
    val rawList = this.toString()

    // [1, 2, 3] becomes "1,2,3". Spaces inside elements are also dropped, so "a b" becomes "ab".
    // An empty list gives "", which returns null.
    val getFilteredListString = rawList.substring(1, rawList.length - 1)
        .replace(" ", "")

    return if (getFilteredListString.isNotEmpty()) getFilteredListString else null
}

fun NetworkMain.configureNetwork() {
    configure(
        PrivafenApp.instance(),
        AndroidConfiguration(
            baseUrl(),
            fullBaseUrl(),
            false,
            423,
            "2.6.70",
            "ru.dalsania.privafen",
            {
                PrivafenApp.deviceId()
            },
            {
                Analytics.analyticsId()
            },
            {
                // Acts only while a user is stored as authorized. The analytics reset runs before
                // the stored session is cleared.
                if (CityStorage().isAuthorized()) {
                    AmplitudeWrapper.reset()
                    CityStorage().logout {
                        DeveloperSettings.setUser(null)
                        LoginManager.getInstance().logOut()
                        PrivafenApp.instance().cacheHolder().clearCache()
                        ClassesRepository.clear()
                        PrivafenApp.clearSession()
                        SessionCleaner.clear()
                    }

                    // Runs right after logout is requested, whether or not the logout callback has
                    // fired yet.
                    DeveloperSettings.setUser(null)
                    ScreenRouter.openStartRegister(PrivafenApp.instance())
                }
            },
            { request, response ->
                // Stores request/response details for the in-app developer network log.
                if (DeveloperSettings.isNetworkLogEnabled()) {
                    val body = response.body!!
                    val contentLength = body.contentLength()
                    val source = body.source()
                    // Loads the whole response body into the source's buffer. Later reads use
                    // clones of that buffer, so the body stays unread for the normal response
                    // consumer.
                    source.request(Long.MAX_VALUE)
                    var buffer = source.buffer
                    val headers = request.headers
                    val contentType = body.contentType()
                    val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    val encoding = headers["Content-Encoding"]
                    if ("gzip".equals(encoding, ignoreCase = true)) {
                        // Decompresses from a clone into a fresh buffer, so the original buffered
                        // bytes are left untouched for the caller. The check looks at the
                        // request's Content-Encoding header.
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }
                    // A length of 0 gives no body text. An unknown length (-1) is still read from
                    // the buffer.
                    val responseBody: String? = if (contentLength != 0L) buffer.clone().readString(charset) else null
                    val formatter: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", DateUtils.locale())
                    val startedBeforeDate = formatter.format(Date(response.sentRequestAtMillis))
                    // If the request was sent at 10:15:02.000 and answered at 10:15:02.250, the
                    // entry reads "10:15:02 (250 ms)".
                    val timeToResponse = response.receivedResponseAtMillis - response.sentRequestAtMillis
                    val networkLogDataWrapper = NetworkLogDataWrapper(
                        response.code,
                        "$startedBeforeDate ($timeToResponse ms)",
                        request.method,
                        request.url.toString(),
                        request.toString() + getRequestBodyText(request)?.takeIf { it.isNotEmpty() }?.let { "\n\nbody: $it" }.orEmpty(),
                        responseBody
                    )

                    NetworkLogStorage.add(networkLogDataWrapper)
                }
            },
            { request, exception ->
                if (!NetworkUtil.isNetworkConnected(PrivafenApp.instance()) || exception is HttpException) {
                    // Logged only when the device is offline or the failure is a Glide
                    // HttpException.
                    AmplitudeWrapper.logNetworkError(
                        request.z().toString(),
                        request.z().h().toString(),
                        exception
                    )
                }
            },
            {
                val token = AccountService.getUserToken()
                // An empty token, or one that AuthUtils cannot format, is sent as an empty string
                // rather than null.
                if (token.isNotEmpty()) {
                    AuthUtils.formatToken(token) ?: ""
                } else {
                    ""
                }
            }
        )
    )
}

fun PrivafenAnalyticsModule.configureAnalytics() {
    configure(
        analyticsConfiguration(
            PrivafenApp.instance(),
            false,
            isDeviceRooted(),
            "423",
            "2.6.70",
            { PrivafenApp.deviceId() },
            {
                // An empty stored user id is reported as null.
                CityStorage().userId.takeIf { it.isNotEmpty() }
            },
            {
                try {
                    // Throws when Play services are unavailable or when called on the main thread.
                    // Both cases report null.
                    AdvertisingIdClient.getAdvertisingIdInfo(PrivafenApp.instance()).id
                } catch (e: Exception) {
                    null
                }
            },
            { Build.MANUFACTURER },
            { Build.MODEL },
            {
                // Formatted as "lat,lng". Null until a location is known.
                LocationUtils.lastLocation.value?.let {
                    "${it.latitude},${it.longitude}"
                }
            },
            { readNetworkType() },
            { readCellSignalLevel() },
            { readNetworkOperatorName() },
            { readBatteryLevel() },
            { readIpAddress() },
            { "android" },
            { Build.VERSION.RELEASE },
            { Locale.getDefault().toString() },
        )
    )
}

private fun getRequestBodyText(request: Request): String? {
    return try {
        // A failed body write reports a fixed marker string instead of propagating. A request
        // without a body gives an empty string.
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        copy.body?.writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        "did not work"
    }
}

private fun readBatteryLevel(): String? {
    return try {
        val bm = PrivafenApp.instance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
    } catch (e: Exception) {
        null
    }
}

private fun readCellSignalLevel(): String? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        try {
            val hasPermission = hasPermissions(PrivafenApp.instance(), Manifest.permission.ACCESS_FINE_LOCATION)
            if (!hasPermission) return null

            // Requires API 30 and fine location permission. An empty cell info list throws, and
            // that yields null.
            val cellInfo = (PrivafenApp.instance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).allCellInfo[0].cellSignalStrength
            cellInfo.level.toString()
        } catch (e: Exception) {
            null
        }
    } else null
}

private fun readIpAddress(): String? {
    return try {
        val wifiManager = PrivafenApp.instance().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
    } catch (e: Exception) {
        null
    }
}

private fun readNetworkOperatorName(): String? {
    return try {
        val telMgr = PrivafenApp.instance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telMgr.networkOperatorName
    } catch (e: Exception) {
        null
    }
}

private fun readNetworkType(): String? {
    return try {
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
        when {
            networkCapabilities == null -> null
            // Order sets priority. A network that has both Wi-Fi and VPN transports reports
            // "wifi", and "vpn" appears only without Wi-Fi or cellular.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            else -> "unknown"
        }
    } catch (e: Exception) {
        "error"
    }
}

/**
 * Returns true as soon as the process can be started. Its exit status and output are not examined.
 */
internal fun canExecuteCommand(command: String): Boolean {
    try {
        Runtime.getRuntime().exec(command)
    } catch (e: Exception) {
        return false
    }
    return true
}

fun Any.clazz() = this::class.java.simpleName

fun List<City>.findNearestCity(lng: LatLng?): City? {
    // Null when no location is given or the list is empty.
    if (lng == null) return null

    return minByOrNull { city ->
        LocationUtils.distanceKm(
            StringUtils.convertToGmsLatLng(city.centerCoordinates),
            lng,
        )
    }
}

fun Context.withNightMode(): Context {
    val nightMode = AppSharedPrefsStore.getNightMode(this)

    val overrideConf = Configuration(resources.configuration)
    // Stored -1 leaves night mode undefined and 2 forces night. Every other value, including 1,
    // forces day.
    overrideConf.uiMode = if (nightMode == -1) {
        Configuration.UI_MODE_NIGHT_UNDEFINED
    } else {
        if (nightMode == 2) {
            Configuration.UI_MODE_NIGHT_YES
        } else {
            Configuration.UI_MODE_NIGHT_NO
        }
    }

    return createConfigurationContext(overrideConf)
}

fun View.captureViewBitmap(): Bitmap {
    // Zero width or height makes createBitmap throw, so the view must already be laid out.
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888,
    )

    val canvas = Canvas(bitmap)
    val bgDrawable = background
    if (bgDrawable != null) {
        bgDrawable.draw(canvas)
    } else {
        // Without a background the bitmap is filled white first, so areas the view leaves
        // unpainted are not transparent.
        canvas.drawColor(Color.WHITE)
    }
    draw(canvas)
    return bitmap
}
