/*
 * Shows three notification switches (email, push, SMS), seeds them from stored user info and sends
 * each user toggle to the view model. isLoading is cleared while the code sets switches itself and
 * restored afterward. Each user action goes through updateSubscribes: success keeps the new value,
 * failure reverts it and then opens an add-phone or add-email dialog or shows the error notice.
 * Turning push on may first ask for the OS notification permission. The "phone_added" and
 * "email_added" fragment results turn SMS or email back on.
 */
package ru.dalsania.privafen.ui.main.notification.settings

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import extensions.showEnableNotificationsDialog
import app.ui.common.showIfNotShown
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.user.add_email.AddEmailBottomDialog
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.NotificationPermissionHelper
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import ru.privafen.common.api.ui.compose.base.BaseComposeLoadingErrorWrapper
import ru.privafen.common.api.ui.compose.components.FmSwitchContainer

@Composable
fun NotificationSettingScreen(model: NotificationSettingsViewModel = viewModel()) {
    // Throws if the screen is hosted by anything other than ComposeActivity.
    val activity = LocalContext.current as ComposeActivity
    // Switch changes are only sent to the server while this flag is set.
    val isLoading = remember { mutableStateOf(true) }
    // Each switch starts off until updateState copies in the stored subscription values.
    val isEmailAccountValue = remember { mutableStateOf(false) }
    val isPushValue = remember { mutableStateOf(false) }
    val isSmsValue = remember { mutableStateOf(false) }
    val isNoticeVisible = remember { mutableStateOf(false) }

    // If the stored settings or their accountSubscribes are null, the switches keep their current
    // values, but isLoading still ends up true.
    fun updateState() {
        isLoading.value = false

        model.userProfileStorage.getUserInfo().settings?.accountSubscribes?.let { subscribe ->
            isEmailAccountValue.setEmailEnabled(subscribe.email)
            isPushValue.setPushEnabled(subscribe.push)
            isSmsValue.setSmsEnabled(subscribe.sms)
        }
        isLoading.value = true
    }

    // The switch has already been set by the caller. Success sets it to checked again, and failure
    // sets it to !checked. For example, if turning SMS on fails with "err.phone_is_not_verified",
    // SMS goes back off and the add-phone dialog opens.
    fun updateSubscribes(type: NotificationSettingsViewModel.SubscriptionType, checked: Boolean) {
        model.updateSubscribes(
            type,
            checked,
            onSuccess = {
                when (type) {
                    is NotificationSettingsViewModel.EmailSubscription -> isEmailAccountValue.setEmailEnabled(checked)
                    is NotificationSettingsViewModel.PushSubscription -> isPushValue.setPushEnabled(checked)
                    is NotificationSettingsViewModel.SmsSubscription -> isSmsValue.setSmsEnabled(checked)
                }
            }
        ) { error ->
            isLoading.value = false
            // The revert happens with isLoading false so it is not treated as a new user change.
            when (type) {
                is NotificationSettingsViewModel.EmailSubscription -> isEmailAccountValue.setEmailEnabled(!checked)
                is NotificationSettingsViewModel.PushSubscription -> isPushValue.setPushEnabled(!checked)
                is NotificationSettingsViewModel.SmsSubscription -> isSmsValue.setSmsEnabled(!checked)
            }
            isLoading.value = true
            // Only these two error codes open a dialog. Any other error, including null, falls
            // through to the notice.
            when (error) {
                "err.phone_is_not_verified" -> {
                    ScreenRouter.showAddPhoneDialog(activity.supportFragmentManager)
                }
                "err.email_is_not_verified" -> {
                    AddEmailBottomDialog()
                        .showIfNotShown(activity.supportFragmentManager, null)
                }
                else -> {
                    // This flag is passed to BaseComposeLoadingErrorWrapper as needShowError.
                    isNoticeVisible.value = true
                }
            }
        }
    }

    // Runs once when the screen enters composition, so the switches start from the stored user
    // info.
    remember { updateState() }

    // If permission is granted, only analytics is recorded here. If it is denied and no rationale
    // should be shown, the app's own enable dialog appears. If it is denied while a rationale
    // should be shown, nothing happens.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        val shouldShowRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        if (isGranted) {
            AnalyticWrapper.trackPushEnabled(true)
        } else if (!shouldShowRationale) {
            activity.showPermissionRationale { type ->
                updateSubscribes(type, false)
            }
        }
    }

    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
    // versions the enable dialog is shown directly.
    fun requestPushPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationPermissionHelper.setShouldAskPermission(true)
            NotificationPermissionHelper.requestNotificationPermission(launcher)
        } else {
            activity.showPermissionRationale { type ->
                updateSubscribes(type, false)
            }
        }
    }

    // This runs on every recomposition. FragmentManager keeps one listener per result key, so the
    // same two listeners are replaced rather than added again.
    activity.registerResultListeners { type ->
        updateSubscribes(type, true)
    }

    Scaffold(
        topBar = ComposableSingletons.NotificationSettingsActivityKt.surfaceLambda
    ) { innerPadding ->

        BaseComposeLoadingErrorWrapper(
            viewState = model.viewState,
            needShowError = isNoticeVisible.value
        ) {
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(top = 12.dp),
            ) {
                // The local value changes before the server call, so the switch moves at once and
                // updateSubscribes can revert it if the call fails.
                FmSwitchContainer(
                    isChecked = isEmailAccountValue.isEmailEnabled,
                    stringResource = R.string.screen_notification_settings_variant_email,
                    action = { isChecked ->
                        isEmailAccountValue.setEmailEnabled(isChecked)
                        if (isLoading.value) updateSubscribes(NotificationSettingsViewModel.EmailSubscription, isChecked)
                    }
                )

                FmSwitchContainer(
                    isChecked = isPushValue.isPushEnabled,
                    stringResource = R.string.screen_notification_settings_variant_push,
                    action = { isChecked ->
                        if (isChecked) {
                            // Push is only marked enabled and sent when the system already allows
                            // notifications.
                            if (NotificationPermissionHelper.isNotificationEnabled()) {
                                isPushValue.setPushEnabled(true)
                                if (isLoading.value) updateSubscribes(NotificationSettingsViewModel.PushSubscription, true)
                                AnalyticWrapper.trackPushEnabled(true)
                            } else {
                                // This resets the switch from stored user info instead of leaving
                                // it on. No push subscription is sent here, and the permission
                                // flow starts instead.
                                updateState()
                                requestPushPermission()
                                AnalyticWrapper.trackRequestForPush(AnalyticWrapper.RequestForPushLocation.PROFILE)
                            }
                        } else {
                            // Turning push off needs no permission check, so the change is applied
                            // and sent straight away.
                            isPushValue.setPushEnabled(false)
                            AnalyticWrapper.trackPushEnabled(false)
                            if (isLoading.value) updateSubscribes(
                                NotificationSettingsViewModel.PushSubscription,
                                false
                            )
                        }
                    }
                )

                // The SMS switch follows the same flow as email. A "err.phone_is_not_verified"
                // failure reverts it and opens the add-phone dialog.
                FmSwitchContainer(
                    isChecked = isSmsValue.isSmsEnabled,
                    stringResource = R.string.screen_notification_settings_variant_sms,
                    action = { isChecked ->
                        isSmsValue.setSmsEnabled(isChecked)
                        if (isLoading.value) updateSubscribes(NotificationSettingsViewModel.SmsSubscription, isChecked)
                    }
                )
            }
        }
    }
}

/**
 * The lambda given to showEnableNotificationsDialog records push as disabled and reports
 * PushSubscription. Both callers then send it as unchecked.
 */
private fun AppCompatActivity.showPermissionRationale(onNegative: (NotificationSettingsViewModel.SubscriptionType) -> Unit) {
    showEnableNotificationsDialog {
        AnalyticWrapper.trackPushEnabled(false)
        onNegative.invoke(NotificationSettingsViewModel.PushSubscription)
    }
}

/**
 * The listeners are tied to this activity's lifecycle. A "phone_added" result maps to SMS and an
 * "email_added" result maps to email, and callers send each as checked.
 */
private fun AppCompatActivity.registerResultListeners(callback: (NotificationSettingsViewModel.SubscriptionType) -> Unit) {
    supportFragmentManager.setFragmentResultListener(
        "phone_added",
        this
    ) { _, _ -> callback.invoke(NotificationSettingsViewModel.SmsSubscription) }

    supportFragmentManager.setFragmentResultListener(
        "email_added",
        this
    ) { _, _ -> callback.invoke(NotificationSettingsViewModel.EmailSubscription) }
}

/**
 * All six accessors below only read or write the state's value. Their names differ only by which
 * switch they are used for.
 */
private val MutableState<Boolean>.isEmailEnabled: Boolean
    get() = this.value

private fun MutableState<Boolean>.setEmailEnabled(value: Boolean) {
    this.value = value
}

private val MutableState<Boolean>.isPushEnabled: Boolean
    get() = this.value

private fun MutableState<Boolean>.setPushEnabled(value: Boolean) {
    this.value = value
}

private val MutableState<Boolean>.isSmsEnabled: Boolean
    get() = this.value

private fun MutableState<Boolean>.setSmsEnabled(value: Boolean) {
    this.value = value
}
