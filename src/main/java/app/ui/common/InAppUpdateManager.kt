/*
 * Drives Google Play flexible in-app updates for one activity. registerInstallListener must run
 * first, because it creates the AppUpdateManager that checkForUpdate, startUpdateFlow and
 * completeUpdate reach through null-safe calls; before it, they do nothing. checkForUpdate either
 * starts the download flow or, when a download has finished, offers the restart dialog. The
 * install listener does the same as the install state changes. The caller stores the time the
 * dialog was last shown through the two lambdas, and an app-wide LiveData flag reports whether an
 * update is pending.
 */
package app.ui.common

import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dialog.DialogButton
import app.dialog.DialogFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.Calendar
import logging.Logger
import resources.StringResources

class InAppUpdateManager(
    private val activity: FragmentActivity,
    private val getDayOfLastSeenUpdateDialog: () -> Long,
    private val saveDayOfLastSeenUpdateDialog: (Long) -> Unit
) {
    /**
     * The Activity Result API requires registration before the activity is started, so this
     * manager must be built while the activity is being set up.
     */
    private val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::onUpdateResult)
    private var installStateListener: InstallStateUpdatedListener? = null
    private var appUpdateManager: AppUpdateManager? = null


    private fun onUpdateResult(rs: ActivityResult) {
    }

    fun checkForUpdate(checkInstall: Boolean, checkFlexible: Boolean = false) {
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo

        // Only two cases change state; when neither matches, the flag is left as it was.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                updateInProgress.value = true
                if (checkFlexible) startUpdateFlow(appUpdateInfo)
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                updateInProgress.value = true
                if (checkInstall) showUpdateDialog(activity)
            }
        }
    }

    /**
     * Counts elapsed whole days, not calendar days: the dialog counts as shown until 24 hours have
     * passed since the stored time. A stored 0 means it was never shown.
     */
    fun wasShownToday(): Boolean {
        if (getDayOfLastSeenUpdateDialog() != 0L) {
            val currentCalendar = Calendar.getInstance()
            val diffDay =
                (currentCalendar.timeInMillis - getDayOfLastSeenUpdateDialog()) / (24 * 60 * 60 * 1000)
            return diffDay <= 0
        }
        return false
    }

    fun registerInstallListener() {
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        // On INSTALLED the listener clears the pending flag and removes itself.
        installStateListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateDialog(activity)
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                updateInProgress.value = false
                unregisterInstallListener()
            }
        }
        appUpdateManager?.registerListener(installStateListener!!)
    }

    fun unregisterInstallListener() {
        // Once the listener is cleared, further calls do nothing.
        installStateListener?.apply {
            appUpdateManager?.unregisterListener(this)
            installStateListener = null
        }
    }

    fun showUpdateDialog(activity: FragmentActivity) {
        // Outside RESUMED it returns before showing the dialog and before saving the time, so a
        // later check can try again.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        val updateMessage = activity.getString(StringResources.updateMessage)
        val primaryBtn = DialogButton(activity.getString(StringResources.updateButton)) { completeUpdate() }
        val secondaryBtn = DialogButton(activity.getString(StringResources.laterButton))

        FragmentShowHelper.showIfNotShown(
            fragment = DialogFactory.create(
                title = null,
                message = updateMessage,
                primaryBtn = primaryBtn,
                secondaryBtn = secondaryBtn
            ),
            fragmentManager = activity.supportFragmentManager,
            tag = null
        )

        // This is the time that wasShownToday reads back.
        saveDayOfLastSeenUpdateDialog(Calendar.getInstance().timeInMillis)
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                updateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        } catch (e: IntentSender.SendIntentException) {
            // The error is only logged and not rethrown, so the caller is not told the flow failed
            // to start.
            Logger.error("Start update flow error ${e.message}")
        }
    }

    private fun completeUpdate() {
        // Asks Play to install the downloaded update, which restarts the app.
        appUpdateManager?.completeUpdate()
    }

    companion object {
        /**
         * The flag lives in the companion, so every instance shares it and it outlives any one
         * activity.
         */
        private val updateInProgress: MutableLiveData<Boolean> = MutableLiveData(false)
        fun getUpdateInProgressData(): LiveData<Boolean> = updateInProgress
    }
}
