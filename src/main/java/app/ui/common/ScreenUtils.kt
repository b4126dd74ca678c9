/*
 * Provides screen, window and theme helpers: display size in pixels, status and navigation bar
 * heights, the height left for content, whether dark theme applies, and a mapping of payment data
 * onto analytics types. Above API level R, bar heights come from window insets through
 * WindowManager. On older levels they come from the platform's dimen resources. getAvailableHeight
 * picks either getVisibleHeight or the raw display height according to the API level. isDarkMode
 * combines the system night flag with the night mode saved in AppSharedPrefsStore.
 */
package app.ui.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.ui.getDimensionPixelSize
import ru.privafen.analytics.api.Analytic
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData

/**
 * Searches this view and its descendants, so it returns null when none of them has the
 * android.R.id.content id. The Activity overload further down searches the activity instead.
 */
fun View.getContentView(): View? {
    return findViewById(android.R.id.content)
}

@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun Context.getNavigationBarHeight(): Int {
    // From API 31 it reads the bottom system-bar inset with visibility ignored, so a hidden bar
    // still counts. Older levels look up a dimen that depends on orientation and give 0 when
    // getIdentifier finds nothing.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val wmcs = wm.currentWindowMetrics
        val insets = wmcs.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        insets.bottom
    } else {
        val navBarResName = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "navigation_bar_height"
        } else {
            "navigation_bar_height_landscape"
        }

        val navId = resources.getIdentifier(navBarResName, "dimen", "android")
        if (navId > 0) resources.getDimensionPixelSize(navId) else 0
    }
}

@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun getScreenHeight(): Int {
    // Uses the system Resources, so the value comes from the default display's metrics rather than
    // from this app's window.
    return Resources.getSystem().displayMetrics.heightPixels
}

fun getAvailableHeight(context: Context): Int {
    // Above VANILLA_ICE_CREAM it subtracts the bar insets from the window bounds. At that level
    // and below, it returns getScreenHeight unchanged.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        context.getVisibleHeight()
    } else {
        getScreenHeight()
    }
}

fun getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

/**
 * Example: bounds 2400 px high with a top inset of 80 and a bottom inset of 48 give 2400 - 80 - 48
 * = 2272. This needs API 30 or higher because currentWindowMetrics does.
 */
fun Context.getVisibleHeight(): Int {
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val wmcs = wm.currentWindowMetrics
    val bounds = wmcs.bounds
    val insets = wmcs.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
    return bounds.height() - insets.top - insets.bottom
}

@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun getStatusBarHeight(context: Context): Int {
    var result = 0
    // Uses the same API split as getNavigationBarHeight but reads the top inset instead. On older
    // levels, result stays 0 when the dimen is not found.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val wmcs = wm.currentWindowMetrics
        val insets = wmcs.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

        result = insets.top
    } else {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.getDimensionPixelSize(resourceId)
        }
    }
    return result
}

/**
 * Returns true when the saved mode is MODE_NIGHT_YES, or when the system reports night and the
 * saved mode is not MODE_NIGHT_NO (&& binds tighter than ||). Examples: system night with the
 * saved mode following the system gives true, system day with the saved mode MODE_NIGHT_YES gives
 * true, and system night with the saved mode MODE_NIGHT_NO gives false.
 */
fun Resources.isDarkMode(): Boolean {
    val nightModeFlags = PrivafenApp.context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK
    val nightMode = AppSharedPrefsStore.getNightMode()
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES && (nightMode != AppCompatDelegate.MODE_NIGHT_NO) ||
            nightMode == AppCompatDelegate.MODE_NIGHT_YES
}

fun Activity.getContentView(): View {
    return findViewById(android.R.id.content)
}

/**
 * Types are checked in this order. Anything that matches none of them maps to Other.
 */
fun AbstractPaymentData.toAnalyticPayment(): Analytic.PaymentData {
    // Every branch passes paymentCost through unchanged. Only the wrapper differs: gift maps to
    // purchase, recurring card maps to subscription, and subscription maps to repeat.
    if (this is GiftSubscriptionData) {
        return Analytic.PaymentData.PurchasePaymentData(this.paymentCost)
    } else if (this is RecurentCardData) {
        return Analytic.PaymentData.SubscriptionPaymentData(this.paymentCost)
    } else if (this is SubscriptionData) {
        return Analytic.PaymentData.RepeatPaymentData(this.paymentCost)
    }
    return Analytic.PaymentData.Other
}
