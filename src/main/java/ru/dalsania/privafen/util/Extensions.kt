/*
 * Shared top-level helpers that hold no state between calls. Thrown HTTP errors are turned into
 * their parsed error lists, and the device is probed for root, an active VPN and dark mode. Email
 * input is validated, common Intent flag sets are added, navigation is guarded, invite status is
 * mapped to an icon, and lists are formatted as text. The root check is the only function that
 * depends on another one here, the private canExecuteCommand at the end.
 */
package ru.dalsania.privafen.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.ui.helpers.ImageHelper
import java.io.File
import ru.dalsania.privafen.di.PrivafenApp
import app.profile.AppSharedPrefsStore
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes.ErrorItem
import ru.privafen.mobile.network.api.models.classes.ErrorResponse
import ru.privafen.mobile.network.api.models.invite_friend.Status
import ru.privafen.mobile.network.models.HttpError
import ru.privafen.ui.utils.FmIcons

/**
 * Only an HttpError carries a body to parse. Any other throwable, a body that fails to parse, or a
 * response without errors yields null rather than an empty list.
 */
val Throwable.errorItems: List<ErrorItem>?
    get() {
        var errors: List<ErrorItem>? = null
        if (this is HttpError) {
            val adapter = FmJsonConverter.getAdapter(ErrorResponse::class.java)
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
    if (buildTags != null && buildTags.contains("test-keys")) {
        return true
    }

    try {
        if (File("/system/app/Superuser.apk").exists()) {
            return true
        }
    } catch (e: Exception) {
    }

    // Tries the three commands in order and stops at the first that exits with status 0. A which
    // that runs but finds no su exits non-zero, so it does not count as rooted.
    return (canExecuteCommand("/system/xbin/which su")
        || canExecuteCommand("/system/bin/which su")
        || canExecuteCommand("which su"))
}

/**
 * Reads the application instance's configuration, not the receiver's. A stored value of 2 forces
 * dark and 1 blocks it; any other value follows the system. For example, system night with stored
 * 0 gives true, and with stored 1 gives false.
 */
fun Resources.isDarkMode(): Boolean {
    val mode = PrivafenApp.instance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    val theme = AppSharedPrefsStore.getNightMode()
    return mode == Configuration.UI_MODE_NIGHT_YES && theme != 1 ||
        theme == 2
}

/**
 * Null and empty input are rejected before the pattern runs, so the matcher never receives null.
 */
fun isValidEmail(target: CharSequence?): Boolean {
    return !target.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
}

/**
 * A missing service or any exception from the lookup is reported as no VPN.
 */
fun Context.isVpnActive(): Boolean {
    return try {
        (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.hasVpnNetwork() == true
    } catch (_: Exception) {
        false
    }
}

fun ConnectivityManager.hasVpnNetwork(): Boolean {
    // Keeps scanning after a match, so the result is true when at least one network has the VPN
    // transport. Networks with null capabilities are skipped.
    var hasVpn = false
    for (network in allNetworks) {
        val capabilities = getNetworkCapabilities(network)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
            hasVpn = true
        }
    }
    return hasVpn
}

/**
 * Each getter adds flags to the receiver itself and returns that same Intent. Reading one mutates
 * it, and they can be chained.
 */
val Intent.withNewTaskFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
val Intent.withNewTaskClearFlags: Intent get() = addFlags(268468224)
val Intent.withNewTaskNoAnimationFlags: Intent get() = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
val Intent.withNoHistoryFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
val Intent.withNoHistoryClearTopFlags: Intent get() = addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TOP)
val Intent.withNoAnimationFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
val Intent.withClearTaskFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
val Intent.withClearTopFlag: Intent get() = addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
fun NavController.navigateSafely(direction: NavDirections, args: Bundle? = null) {
    // Navigates only when the current destination defines the action, so navigate never sees an
    // unknown action and nothing happens otherwise. With args, the action id is used with that
    // bundle in place of the direction's own arguments.
    if (currentDestination?.getAction(direction.actionId) != null) {
        if (args != null) {
            navigate(direction.actionId, args)
        } else {
            navigate(direction)
        }
    }
}

fun Button.setFriendStatusIcon(status: Status?) {
    // Null and unlisted statuses fall to the plus icon, and initial and expired share the progress
    // icon. The drawable always goes in the left slot with the other three cleared.
    when (status) {
        Status.revoked ->
            setCompoundDrawablesWithIntrinsicBounds(ImageHelper.getIconDrawable(FmIcons.USER_CROSS), null, null, null)

        Status.initial, Status.expired ->
            setCompoundDrawablesWithIntrinsicBounds(ImageHelper.getIconDrawable(FmIcons.USER_PROGRESS), null, null, null)

        Status.accepted ->
            setCompoundDrawablesWithIntrinsicBounds(ImageHelper.getIconDrawable(FmIcons.USER_SUCCESS), null, null, null)

        else -> setCompoundDrawablesWithIntrinsicBounds(ImageHelper.getIconDrawable(FmIcons.USER_PLUS), null, null, null)
    }
}

fun <T> List<T>.toCompactString(): String? {
    // Strips the brackets from toString and deletes every space, so [1, 2, 3] becomes 1,2,3 and [a
    // b] becomes ab. An empty list gives null.
    val rawList = this.toString()

    val getFilteredListString = rawList.substring(1, rawList.length - 1)
        .replace(" ", "")

    return if (getFilteredListString.isNotEmpty()) getFilteredListString else null
}

/**
 * An empty list gives an empty string instead of null.
 */
fun <T> List<T>.listToString(): String = toCompactString() ?: ""

/**
 * Returns true when the process starts and exits with status 0. Its output is not examined.
 */
private fun canExecuteCommand(command: String): Boolean {
    // Declared outside try so finally can release the process after success, failure or
    // interruption. It stays null when exec itself throws.
    var process: Process? = null
    try {
        process = Runtime.getRuntime().exec(command)
        return process.waitFor() == 0
    } catch (e: Exception) {
        return false
    } finally {
        process?.destroy()
    }
}

/**
 * Uses the runtime class, so an instance reports its own class name rather than the declared
 * type's.
 */
fun Any.clazz() = this::class.java.simpleName
