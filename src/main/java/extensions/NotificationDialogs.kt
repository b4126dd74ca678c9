/*
 * Builds a cancelable dialog with a settings button and a decline button, then shows it.
 */
package extensions

import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.ui.common.FragmentShowHelper
import ru.dalsania.privafen.R

/**
 * Offers the system notification settings of the app; declining runs onDecline.
 */
fun AppCompatActivity.showEnableNotificationsDialog(onDecline: () -> Unit) {
    val dialog = DialogFactory.create(
        title = getString(R.string.k6_notification_permission_title),
        message = getString(R.string.k6_notification_permission_message),
        primaryBtn = DialogButton(getString(R.string.k6_notification_permission_settings)) {
            // The package name makes the system open this app's own notification page.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        },
        secondaryBtn = DialogButton(getString(R.string.k6_notification_permission_decline), onDecline),
        cancelable = true,
    )
    // The fixed tag lets a repeated call find the dialog already shown and do nothing.
    FragmentShowHelper.showIfNotShown(dialog, supportFragmentManager, "notification_permission")
}
