/*
 * Holds UI helpers for activities: a throttled infinite-scroll listener factory, a share chooser
 * that reports the picked target through a broadcast to ShareIntentReceiver, a permission check,
 * and dialogs that send the user to the app's system settings page. Both dialog helpers reuse
 * openAppSettings for their settings button. They are built by DialogFactory and shown on the
 * activity's support fragment manager.
 */
package ru.privafen.common.api.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.dialog.DialogButton
import app.dialog.DialogFactory
import logging.Logger
import ru.dalsania.privafen.R

fun createScrollListener(
    layoutManager: LinearLayoutManager,
    delay: Long,
    onLoadMore: () -> Unit,
    updateTopViewVisible: (Boolean) -> Unit,
    onScrollStateChangedListener: ((newState: Int) -> Unit)? = null
): InfiniteScrollListener {
    return object : InfiniteScrollListener(layoutManager) {

        /**
         * Starts at creation time, so no top view update fires until delay milliseconds after the
         * listener is built.
         */
        private var lastUpdateTime: Long = System.currentTimeMillis()

        override fun onLoadMore() {
            onLoadMore.invoke()
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            // Calls through first so the parent class still receives every scroll event, whatever
            // the throttle decides.
            super.onScrolled(view, dx, dy)
            // With delay 300, events arriving 100 ms and 250 ms after the last update are ignored,
            // and one arriving at 301 ms updates.
            if ((System.currentTimeMillis() - lastUpdateTime) > delay) {
                // Throttles top view updates by `delay`.
                lastUpdateTime = System.currentTimeMillis()
                // An upward scroll or no vertical movement (dy <= 0) shows the top view, and any
                // downward scroll hides it.
                val needShow = dy <= 0
                Logger.log("needShow=$needShow, dy=$dy, delay=$delay")
                updateTopViewVisible(needShow)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            onScrollStateChangedListener?.invoke(newState)
        }
    }
}

fun createShareChooser(
    activity: Activity,
    shareIntent: Intent?,
    from: String,
    vararg data: String
): Intent {
    val intent = Intent(activity, ShareIntentReceiver::class.java)
        .apply {
            // The source tag and the data vararg, carried as a String array, travel to
            // ShareIntentReceiver in the broadcast intent.
            putExtra("send_analytics_share", from)
            putExtra("analytics_data", data)
        }
    // The chooser fires this IntentSender once the user picks a target. FLAG_MUTABLE lets the
    // system add the chosen component. Request code 100 with FLAG_UPDATE_CURRENT means each call
    // replaces the extras of the previous pending broadcast.
    return Intent.createChooser(
        shareIntent, null,
        PendingIntent.getBroadcast(
            activity, 100, intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ).intentSender
    )
}

/**
 * Returns true only when every listed permission is granted. With no permissions passed, all() on
 * the empty array yields true.
 */
fun hasPermissions(context: Context, vararg permissions: String) =
    permissions.all { permission ->
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

fun openAppSettings(activity: Activity) {
    activity.startActivity(
        Intent().apply {
            // Opens the system details page for this app, addressed by a package: URI built from
            // its own packageName.
            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
    )
}

fun showNeverAskLocationRequestAgain(activity: FragmentActivity) {
    DialogFactory.create(
        null,
        activity.getString(R.string.location_never_ask_message),
        DialogButton(activity.getString(R.string.settings)) {
            openAppSettings(activity)
        },
        DialogButton(activity.getString(R.string.cancel))
    ).show(activity.supportFragmentManager, null)
}

/**
 * Only the cancel button runs action. The settings button opens app settings without calling it.
 */
fun showPushRequestDialog(activity: FragmentActivity, action: () -> Unit) {
    DialogFactory.create(
        null,
        activity.getString(R.string.push_request_message),
        DialogButton(activity.getString(R.string.settings)) { openAppSettings(activity) },
        DialogButton(activity.getString(R.string.cancel)) { action() }
    ).show(activity.supportFragmentManager, null)
}
