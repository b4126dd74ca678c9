/*
 * Checks and requests the notification permission and manages the "GalvenorChannel" notification
 * channel. A screen first calls registerPermissionLauncher, then passes the returned launcher to
 * requestNotificationPermission. The system's answer reaches onPermissionResult, which initialises
 * Galvenor before invoking the screen's callback. The shouldAskPermission flag lives in this
 * singleton, so every screen shares it for the life of the process.
 */
package ru.dalsania.privafen.util

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import app.ui.common.arePermissionsGranted
import logging.Logger
import ru.dalsania.privafen.di.PrivafenApp

object NotificationPermissionHelper {

    // The permission dialog is shown at most once until this flag is reset
    private var shouldAskPermission: Boolean = true

    /**
     * Galvenor is initialised whether the permission was granted or denied, and before the callback
     * runs.
     */
    fun onPermissionResult(next: ((Boolean) -> Unit)?, isGranted: Boolean) {
        PrivafenApp.instance.initGalvenor()
        if (isGranted) {
            Logger.i("notification permission granted")
        } else {
            Logger.i("notification permission denied")
        }
        next?.invoke(isGranted)
    }

    /**
     * Requires createNotificationChannel to have run; returns true only when app notifications are
     * on and that channel's importance is above none.
     */
    fun isNotificationEnabled(): Boolean {
        val app: Context = PrivafenApp.instance
        val notificationEnabled =
            NotificationManagerCompat.from(app).areNotificationsEnabled()
        if (!notificationEnabled) {
            return false
        }

        val notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = notificationManager.getNotificationChannel("GalvenorChannel")
        // A user can mute this one channel while app notifications stay on, so IMPORTANCE_NONE
        // counts as disabled. The id must match the one created in createNotificationChannel.
        return  channel.importance != NotificationManagerCompat.IMPORTANCE_NONE
    }

    /**
     * Calling this again with the same id does not reset an importance the user has changed.
     */
    fun createNotificationChannel(context: Context) {
        val channel = NotificationChannel(
            "GalvenorChannel",
            "PRIVAFEN",
            NotificationManagerCompat.IMPORTANCE_HIGH
        ).apply {
            description = "galvenor"
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun hasNotificationPermission(): Boolean {
        // Below Android 13, POST_NOTIFICATIONS is not a runtime permission, so the check
        // short-circuits to true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || arePermissionsGranted(
            PrivafenApp.instance,
            Manifest.permission.POST_NOTIFICATIONS,
        )
    }

    fun registerPermissionLauncher(
        caller: ActivityResultCaller,
        next: ((Boolean) -> Unit)?,
    ): ActivityResultLauncher<String> {
        // registerForActivityResult must run before the caller reaches STARTED, for example in
        // onCreate or a field initialiser.
        return caller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(next, isGranted)
        }
    }

    fun requestNotificationPermission(caller: ActivityResultLauncher<String>) {
        if (!hasNotificationPermission() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            shouldAskPermission
        ) {
            // The flag is cleared before launching, so later calls do nothing until
            // setShouldAskPermission(true), even if the dialog is dismissed.
            shouldAskPermission = false
            caller.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun setShouldAskPermission(shouldAskPermission: Boolean) {
        this.shouldAskPermission = shouldAskPermission
    }
}
