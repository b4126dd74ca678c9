/*
 * Drives a flexible in-app update for one FragmentActivity through the Play Core AppUpdateManager.
 * registerInstallListener must run first, because it creates the manager, and checkUpdate returns
 * silently while the manager is null. When an update is available, the update flow can be started.
 * Once the download finishes, the install listener or checkUpdate shows a dialog whose install
 * button calls completeUpdate, and the time of showing is stored through the supplied callback.
 * Download state is published through a companion LiveData shared by all instances.
 */
package ru.privafen.common.api.utils

import android.content.IntentSender
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import app.dialog.DialogButton
import app.dialog.DialogFactory
import logging.Logger
import ru.dalsania.privafen.R
import java.util.Calendar

class UpdateManager(
    private val activity: FragmentActivity,
    private val getDayOfLastSeenUpdateDialog: () -> Long,
    private val saveDayOfLastSeenUpdateDialog: (patchDate: Long) -> Unit
) {
    companion object {
        /**
         * Held in the companion, so every UpdateManager instance and observer sees one flag.
         * postValue allows writes from any thread.
         */
        private val updateDownloaded = MutableLiveData(false)
        val updateDownloadedState: LiveData<Boolean> = updateDownloaded
    }

    private var appUpdateManager: AppUpdateManager? = null

    private var installStateListener: InstallStateUpdatedListener? = null

    /**
     * Registered during construction, so the manager must be created before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val updateLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // The result of the update flow is not handled
    }

    /**
     * Only DOWNLOADED and INSTALLED are acted on, and every other status passes through the when
     * with no effect.
     */
    private fun onInstallStateChanged(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                showDialogForCompleteUpdate(activity)
            }

            InstallStatus.INSTALLED -> {
                updateDownloaded.postValue(false)
                // Once the update is installed, the listener detaches itself because no further
                // states are needed.
                unregisterInstallListener()
            }
        }
    }

    /**
     * isNeedStart launches the flexible flow for an available update, while isNeedToShowDialog
     * affects only the already downloaded case.
     */
    fun checkUpdate(isNeedToShowDialog: Boolean, isNeedStart: Boolean = false) {
        val appUpdateManager = appUpdateManager ?: return

        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Set to true as soon as an update is available, before anything has been
                // downloaded.
                updateDownloaded.postValue(true)
                if (isNeedStart) {
                    startUpdateFlow(info)
                }
            } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // Reached when no flexible update is offered but the install status reports a
                // finished download still waiting for completeUpdate.
                updateDownloaded.postValue(true)

                if (isNeedToShowDialog)
                    showDialogForCompleteUpdate(activity)
            }
        }
    }

    fun wasDialogShownToday(): Boolean {
        // A stored 0 means no dialog has been recorded yet.
        if (getDayOfLastSeenUpdateDialog() == 0L) return false
        // Counts whole 24-hour periods, truncated. For example, 30 hours ago gives 1 and 20 hours
        // ago gives 0, and any result of 0 or less counts as shown today.
        val diff = (Calendar.getInstance().timeInMillis - getDayOfLastSeenUpdateDialog()) / (24L * 60L * 60L * 1000L)
        if (diff <= 0L) return true
        return false
    }

    fun registerInstallListener() {
        // Each call creates a new manager and listener and overwrites the previous references.
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        val listener = InstallStateUpdatedListener { onInstallStateChanged(it) }
        installStateListener = listener

        appUpdateManager?.registerListener(listener)
    }

    fun unregisterInstallListener() {
        val listener = installStateListener
        if (listener != null) {
            appUpdateManager?.unregisterListener(listener)
            installStateListener = null
        }
    }

    fun showDialogForCompleteUpdate(hostActivity: FragmentActivity) {
        // Skips the dialog unless the host is resumed, so a download finishing in the background
        // shows nothing and records no time.
        if (!hostActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        hostActivity.run {
            DialogFactory.create(
                null,
                getString(R.string.update_downloaded_message),
                DialogButton(getString(R.string.update_install)) {
                    // Installs the downloaded update, and Play Core restarts the app to apply it.
                    appUpdateManager?.completeUpdate()
                },
                DialogButton(getString(R.string.close))
            ).show(supportFragmentManager, null)

            // The time is saved when the dialog is shown, not when a button is pressed.
            // wasDialogShownToday later reads this value.
            saveDayOfLastSeenUpdateDialog(Calendar.getInstance().timeInMillis)
        }
    }

    fun startUpdateFlow(info: AppUpdateInfo) {
        try {
            // Does nothing if registerInstallListener has not created the manager yet.
            appUpdateManager?.startUpdateFlowForResult(
                info, updateLauncher, AppUpdateOptions.newBuilder(
                    AppUpdateType.FLEXIBLE
                ).build()
            )
        } catch (e: IntentSender.SendIntentException) {
            // A failure to launch the update intent is only logged, and the flow simply does not
            // appear.
            Logger.log("Start update flow error ${e.message}")
        }
    }

}
