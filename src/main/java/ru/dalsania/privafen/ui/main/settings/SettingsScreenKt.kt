/*
 * Builds a settings screen with a calendar toggle, a day/night theme picker in a bottom sheet, an
 * optional rubles/credits mode switch, a choice between two launcher icon aliases, and an account
 * removal confirmation. Calendar, mode-switch and removal actions go through
 * SettingsScreenViewModel. Theme and icon choices are written directly and take effect by
 * recreating or finishing the host activity. Dialog, sheet and rubles-mode flags live in
 * rememberSaveable state, so they survive configuration changes. In auto-switch mode
 * (screenParam.isAutoSwitchMode) no settings content is drawn. A LaunchedEffect instead starts the
 * rubles switch, and its callbacks close the activity with result 201 or 202.
 */
@file:JvmName("SettingsScreenKt")

package ru.dalsania.privafen.ui.main.settings

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.privafen.common.api.ui.compose.bottom_sheet.FmModalBottomSheet
import alertdialog.ComposeAlertDialog
import kotlinx.coroutines.launch
import app.modifiers.conditional
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.CalendarUtils
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import ru.privafen.common.api.ui.compose.base.BaseComposeLoadingErrorWrapper
import ru.privafen.common.api.ui.compose.base.ShowProgressDumbbell
import ru.privafen.common.api.ui.compose.base.ShowLoadingWithTextScreen
import ru.privafen.common.api.ui.compose.components.AppIconItem
import ru.privafen.common.api.ui.compose.components.FmHorizontalDivider
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.common.api.ui.compose.components.FmImage
import ru.privafen.common.api.ui.compose.components.FmSwitchContainerWithIcon
import ru.privafen.common.api.ui.compose.components.FmButtonBorderless
import ru.privafen.mobile.network.api.models.referral.RewardType
import app.profile.AppSharedPrefsStore
import app.profile.UserSession
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import app.ui.common.setLauncherAliasEnabled
import app.ui.common.getEnabledAliasName
import ru.privafen.common.api.utils.hasPermissions
import ru.privafen.common.api.utils.openAppSettings

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RootScreen(
    viewModel: SettingsScreenViewModel = viewModel(),
    screenParam: SettingsScreen.ScreenParam? = null,
) {
    // The host must be a ComposeActivity, or this cast throws. Its supportFragmentManager and
    // setResult/finish are used below.
    val activity = LocalContext.current as ComposeActivity
    // Collected as Compose State, so the calendar switch redraws whenever the view model emits a
    // new value after setAddToCalendarAutomatically.
    val addToCalendarState = viewModel.addToCalendarState.collectAsState()

    // Saveable, so an open confirmation dialog stays open after rotation or process recreation.
    val showRemoveAccountDialog = rememberSaveable {
        mutableStateOf(false)
    }
    val showCalendarSettingsDialog = rememberSaveable {
        mutableStateOf(false)
    }
    // Read again on every recomposition and never remembered. After a theme change, recreate()
    // rebuilds the screen, and the new value is read then.
    val currentNightMode = AppSharedPrefsStore.getNightMode()
    val themeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Saveable too, so the theme sheet can still be shown after the activity is recreated by a
    // theme change.
    var needShowThemeBottomSheet by rememberSaveable {
        mutableStateOf(false)
    }
    // Seeded once from PriceFormatter. After that it changes only in the success callback of
    // switchRublesMode, just before the activity finishes.
    var rublesModeActive by rememberSaveable {
        mutableStateOf(PriceFormatter.isRublesModeActive)
    }

    // Finishes the screen with result 201 after a successful switch, 202 when the switch is cancelled
    fun switchRublesMode(forceOpenRubles: Boolean = false) {
        // Only in forced (auto-switch) mode does the success path re-enable popups and pick a
        // PopupManager follow-up. A manual switch just flips the local flag.
        val onSuccess: () -> Unit = {
            if (forceOpenRubles) {
                PopupManager.popupsDisabled = false
                val featuresExtended = UserSession().getFeaturesExtended()
                // When the extended features carry a sberPopup that has not yet been shown as
                // activated, popup checks are reset. Otherwise PopupManager is told the mode
                // changed.
                if (featuresExtended?.sberPopup != null && !UserSession().isSberSuccessActivationShowed()) {
                    PopupManager.resetCheckState()
                } else {
                    PopupManager.onSwitchModeChanged()
                }
            }
            rublesModeActive = !rublesModeActive
            activity.setResult(201)
            activity.finish()
        }
        // Also re-enables popups before finishing, so both exits from auto-switch mode leave
        // popupsDisabled false.
        val onCancel: () -> Unit = {
            PopupManager.popupsDisabled = false
            activity.setResult(202)
            activity.finish()
        }
        // A cancel callback is handed over only in auto-switch mode. A switch started from the
        // settings row passes null, so it has no 202 path.
        viewModel.switchFmVersionAccount(
            onSuccess,
            if (screenParam == null || !screenParam.isAutoSwitchMode) null else onCancel,
        )
    }

    // Local composable, so it captures currentNightMode and activity. Tapping the already-selected
    // variant does nothing, while any other variant is saved and the activity recreated to apply
    // it.
    @Composable
    fun CreateDayNightVariantItemRow(nightModeVariant: Int) {
        Row(
            modifier = Modifier
                .clickable {
                    if (nightModeVariant != currentNightMode) {
                        AppSharedPrefsStore.setNightMode(nightModeVariant)
                        activity.recreate()
                    }
                }
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label comes from getNightModeTitle, so MODE_NIGHT_FOLLOW_SYSTEM shows the
            // system-default string.
            Text(
                text = getNightModeTitle(nightModeVariant),
                modifier = Modifier
                    .weight(1f)
                    .height(24.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = FmComposeColors.fontPrimaryDefault,
                style = TypographyFM.body,
            )
            // A tick marks the active variant. For example, if the saved mode is MODE_NIGHT_YES,
            // only the third row gets the icon.
            if (nightModeVariant == currentNightMode) {
                FmIcon(painterResource(R.drawable.ic_tick), tint = FmComposeColors.accent)
            }
        }
        // Each variant row ends with its own divider, the last one included.
        FmHorizontalDivider()
    }

    // Registered during composition, as the result API requires, so it exists before
    // onAddToCalendarClicked can launch it.
    val calendarPermissionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.entries.all { it.value }
        // Evaluated for every requested permission. The settings dialog opens only when the
        // request was not fully granted and at least one permission reports no rationale. For
        // example, a permission denied with "don't ask again" returns false here.
        val rationaleForAll = permissions.all {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it.key)
        }
        // A partial denial where every permission still allows a rationale changes nothing, and
        // the switch stays off.
        if (allGranted) {
            viewModel.setAddToCalendarAutomatically(true)
        } else if (!rationaleForAll) {
            // The system will not ask again, so offer to open the app settings
            showCalendarSettingsDialog.value = true
        }
    }

    // Acts as a toggle driven by the stored preference, not by the switch's new value. With
    // permissions held and the preference off, it enables it. With the preference on, it disables
    // it whatever the permissions are. Otherwise it asks for permissions.
    fun onAddToCalendarClicked() {
        val calendarPermissions = CalendarUtils.getCalendarPermissions()
        // With permissions already granted and the preference off, the setting is enabled without
        // any system prompt.
        if (hasPermissions(activity, *calendarPermissions) &&
            !viewModel.userProfileStorage.getIsNeedToAddToCalendarAutomatically()
        ) {
            viewModel.setAddToCalendarAutomatically(true)
            return
        }
        if (viewModel.userProfileStorage.getIsNeedToAddToCalendarAutomatically()) {
            viewModel.setAddToCalendarAutomatically(false)
            return
        }
        // Reached only when the preference is off and at least one calendar permission is missing.
        // The launcher callback then decides between enabling and the settings dialog.
        calendarPermissionsLauncher.launch(CalendarUtils.getCalendarPermissions())
    }

    // The Boolean from the switch is ignored, because onAddToCalendarClicked works out the next
    // state itself.
    val onAddToCalendarChanged: (Boolean) -> Unit = { onAddToCalendarClicked() }

    // Short alias names. The same list goes to both the lookup and setLauncherAliasEnabled, so a
    // new icon alias must be added here.
    val iconAliases = listOf("DefaultIcon", "Referral")
    // Looked up once for this composition. Picking an icon finishes the activity, so the
    // remembered value never needs refreshing on this screen.
    val currentIconAlias = remember {
        activity.getEnabledAliasName(iconAliases)
    }

    // Receives false in auto-switch mode and true otherwise.
    BaseComposeLoadingErrorWrapper(
        viewModel.viewState,
        !(screenParam != null && screenParam.isAutoSwitchMode),
        loading = {
            val switchModeJob = viewModel.switchAccountJob
            if (switchModeJob != null && switchModeJob.isActive) {
                // A running switchAccountJob gets the text loading screen. Any other loading state
                // shows only the dumbbell progress.
                ShowLoadingWithTextScreen(
                    if (screenParam != null && screenParam.isForCreatePersonal_Fm3) {
                        R.string.settings_screen_fm3_switch_loading_create_personal
                    } else {
                        R.string.settings_screen_fm3_switch_loading
                    }
                )
            } else {
                ShowProgressDumbbell()
            }
        },
    ) {
        // In auto-switch mode this branch is skipped, so the wrapper draws nothing here and the
        // screen relies on the LaunchedEffect below.
        if (screenParam == null || !screenParam.isAutoSwitchMode) {
            Scaffold(
                topBar = {},
            ) { innerPadding ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                ) {
                    // Only this column scrolls. The remove-account button below is a sibling in
                    // the Box and stays pinned to the bottom.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    ) {
                        // The action lambda receives the switch's new value, but the value is
                        // discarded by onAddToCalendarChanged.
                        FmSwitchContainerWithIcon(
                            addToCalendarState.value,
                            R.string.settings_add_to_calendar,
                            R.drawable.ic_calendar,
                            FmComposeColors.iconPrimary,
                            Modifier.padding(top = 8.dp),
                            action = { onAddToCalendarChanged(it) },
                        )
                        FmHorizontalDivider(
                            color = FmComposeColors.divider,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        // The whole row only opens the theme sheet. The selection itself happens
                        // in CreateDayNightVariantItemRow.
                        Row(
                            modifier = Modifier
                                .clickable { needShowThemeBottomSheet = true }
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            FmIcon(
                                painterResource(R.drawable.ic_sun_inactive),
                                Modifier.size(24.dp),
                                FmComposeColors.iconPrimary,
                            )
                            Text(
                                text = stringResource(R.string.settings_screen_day_night_title),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 8.dp),
                                color = FmComposeColors.fontPrimaryDefault,
                                style = TypographyFM.body,
                            )
                            // Shows the current mode's title with the same mapping as the sheet
                            // rows.
                            Text(
                                text = getNightModeTitle(currentNightMode),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 12.dp),
                                style = TypographyFM.bodySecondary,
                                textAlign = TextAlign.End,
                            )
                            FmIcon(
                                painterResource(R.drawable.ic_arrow_simple_right_24),
                                Modifier.size(24.dp),
                                FmComposeColors.iconPrimary,
                            )
                        }
                        // The rubles row and its leading divider appear only when PriceFormatter
                        // allows the switch.
                        if (PriceFormatter.isRublesSwitchAvailable) {
                            FmHorizontalDivider(
                                color = FmComposeColors.divider,
                                modifier = Modifier.padding(horizontal = 16.dp),
                            )
                            // The subtitle names the target mode: when rubles mode is on it offers
                            // credits, and when off it offers rubles.
                            val rublesSubtitleRes = if (rublesModeActive) {
                                R.string.settings_screen_rubles_credits_subtitle_to_credits
                            } else {
                                R.string.settings_screen_rubles_credits_subtitle_to_rubles
                            }
                            // The switch shows the local flag, which flips only in the success
                            // callback. Until then the toggle keeps its old position.
                            FmSwitchContainerWithIcon(
                                rublesModeActive,
                                R.string.settings_screen_rubles_credits_title,
                                R.drawable.ic_money,
                                FmComposeColors.iconPrimary,
                                subtitleRes = rublesSubtitleRes,
                                action = { switchRublesMode() },
                            )
                        }
                        FmHorizontalDivider(
                            color = FmComposeColors.divider,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                FmIcon(
                                    painterResource(R.drawable.ic_all),
                                    Modifier
                                        .padding(end = 8.dp)
                                        .size(24.dp),
                                    FmComposeColors.accent,
                                )
                                Text(
                                    text = stringResource(R.string.settings_screen_icon),
                                    color = FmComposeColors.fontPrimaryDefault,
                                    style = TypographyFM.body,
                                )
                            }
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp)
                                    .background(FmComposeColors.backgroundSecondary, FmShapes.rounded(16.dp))
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Selected when the package name plus ".DefaultIcon" equals the
                                // remembered alias. The clickable is attached only when that is
                                // false, so the current icon ignores taps.
                                AppIconItem(
                                    painterResource(R.drawable.ic_launcher_default),
                                    activity.packageName + ".DefaultIcon" == currentIconAlias,
                                    Modifier.padding(horizontal = 16.dp),
                                    Modifier
                                        .size(64.dp)
                                        .clip(FmShapes.rounded(20.dp))
                                        .conditional(activity.packageName + ".DefaultIcon" != currentIconAlias) {
                                            clickable {
                                                // The change is followed by a toast, and then the
                                                // activity is finished.
                                                activity.setLauncherAliasEnabled("DefaultIcon", iconAliases)
                                                Toast.makeText(
                                                    activity,
                                                    activity.getString(R.string.settings_screen_icon_changed),
                                                    Toast.LENGTH_SHORT,
                                                ).show()
                                                activity.finish()
                                            }
                                        },
                                )

                                // Draws the locked referral icon in grayscale
                                val grayscaleMatrix = ColorMatrix().apply { setToSaturation(0f) }
                                // Read from stored profile features. When it is null, the referral
                                // icon stays locked.
                                val referralProgram = viewModel.userProfileStorage.getFeaturesExtended()?.referralProgram
                                // Finds the first reward step with a NEW_ICON reward. Its index is
                                // kept only if non-negative, so no such step, or no steps, gives
                                // null.
                                val newIconStepIndex = referralProgram?.rewardSteps?.let { rewardSteps ->
                                    rewardSteps.indexOf(
                                        rewardSteps.firstOrNull { step ->
                                            step.rewards.firstOrNull { it.type == RewardType.NEW_ICON } != null
                                        }
                                    ).takeIf { it >= 0 }
                                }
                                // Step index i needs at least i + 1 friends. For example, if the
                                // NEW_ICON reward sits at index 2, currentFriendsCount 3 unlocks
                                // it (3 - 1 = 2 >= 2) and 2 does not.
                                val isReferralIconUnlocked = referralProgram != null && newIconStepIndex != null &&
                                    referralProgram.currentFriendsCount - 1 >= newIconStepIndex

                                // The 68dp box is slightly larger than the 64dp icon, leaving room
                                // for the lock badge at the top-end corner.
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .size(68.dp)
                                ) {
                                    // Like the default icon, it is clickable only when not already
                                    // current. A locked tap shows the referral info instead of
                                    // switching.
                                    AppIconItem(
                                        painterResource(R.drawable.ic_launcher_referral_icon),
                                        activity.packageName + ".Referral" == currentIconAlias,
                                        iconModifier = Modifier
                                            .size(64.dp)
                                            .clip(FmShapes.rounded(20.dp))
                                            .conditional(activity.packageName + ".Referral" != currentIconAlias) {
                                                clickable {
                                                    if (isReferralIconUnlocked) {
                                                        activity.setLauncherAliasEnabled("Referral", iconAliases)
                                                        Toast.makeText(
                                                            activity,
                                                            activity.getString(R.string.settings_screen_icon_changed),
                                                            Toast.LENGTH_SHORT,
                                                        ).show()
                                                        activity.finish()
                                                    } else {
                                                        // Opens the info screen through the activity's
                                                        // fragment manager and does not finish the screen.
                                                        ScreenRouter.showReferralIconInfo(activity.supportFragmentManager)
                                                    }
                                                }
                                            },
                                        colorFilter = if (!isReferralIconUnlocked) {
                                            // Saturation 0 removes colour, which turns the icon
                                            // grayscale while it is locked.
                                            ColorFilter.colorMatrix(grayscaleMatrix)
                                        } else {
                                            null
                                        },
                                    )
                                    // The lock badge is drawn only while the icon is locked, in
                                    // the top-end corner of the box.
                                    if (!isReferralIconUnlocked) {
                                        FmImage(
                                            painterResource(R.drawable.ic_lock_filled),
                                            Modifier
                                                .size(20.dp)
                                                .border(1.dp, FmComposeColors.backgroundSecondary, FmShapes.circle)
                                                .background(FmComposeColors.backgroundPrimary, FmShapes.circle)
                                                .padding(4.dp)
                                                .align(Alignment.TopEnd),
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Only shows the confirmation dialog. Nothing is removed until the dialog is
                    // confirmed.
                    FmButtonBorderless(
                        stringResource(R.string.settings_remove_account),
                        { showRemoveAccountDialog.value = true },
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 40.dp),
                    )
                }
            }

            if (showRemoveAccountDialog.value) {
                // The dialog is closed before removal starts. The success screen opens only when
                // removeAccount invokes its completion callback.
                ComposeAlertDialog(
                    text = stringResource(R.string.settings_confirm_remove_account),
                    confirmText = stringResource(R.string.yes),
                    onConfirm = {
                        showRemoveAccountDialog.value = false
                        viewModel.deactivateAccount {
                            // Called from the view model's completion callback, so the
                            // deactivation screen opens only after that callback runs.
                            ScreenRouter.openDeactivateAccount(activity)
                        }
                    },
                    dismissText = stringResource(R.string.cancel),
                    onDismiss = { showRemoveAccountDialog.value = false },
                )
            }

            // Set only from the permission callback, when at least one calendar permission can no
            // longer be requested. Confirming sends the user to the app's system settings.
            if (showCalendarSettingsDialog.value) {
                ComposeAlertDialog(
                    text = stringResource(R.string.add_to_calendar_dialog_message_rationale),
                    confirmText = stringResource(R.string.yes),
                    onConfirm = {
                        showCalendarSettingsDialog.value = false
                        openAppSettings(activity)
                    },
                    dismissText = stringResource(R.string.no),
                    onDismiss = { showCalendarSettingsDialog.value = false },
                )
            }

            // The dismiss action clears the saveable flag. Otherwise the sheet would be shown
            // again after the activity is recreated by a theme choice.
            if (needShowThemeBottomSheet) {
                FmModalBottomSheet(
                    dismissAction = {
                        needShowThemeBottomSheet = false
                    },
                    sheetState = themeSheetState,
                ) {
                    // Scoped to the sheet content, so its coroutines are cancelled when the sheet
                    // leaves composition.
                    val coroutineScope = rememberCoroutineScope()
                    Column(
                        modifier = Modifier.padding(bottom = 32.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                                .padding(4.dp),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            Text(
                                text = stringResource(R.string.settings_screen_day_night_title),
                                modifier = Modifier
                                    .padding(start = 32.dp)
                                    .weight(1f)
                                    .wrapContentWidth(Alignment.CenterHorizontally)
                                    .padding(vertical = 6.dp),
                                color = FmComposeColors.fontPrimaryDefault,
                                style = TypographyFM.title,
                            )
                            FmIcon(
                                painterResource(R.drawable.ic_close_grey_32),
                                Modifier
                                    .size(32.dp)
                                    .clip(FmShapes.rounded(32.dp))
                                    .clickable {
                                        coroutineScope.launch {
                                            themeSheetState.hide()
                                            needShowThemeBottomSheet = false
                                            themeSheetState.show()
                                        }
                                    },
                            )
                        }
                        // The three variants are listed in this order: follow system, light, dark.
                        CreateDayNightVariantItemRow(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                        CreateDayNightVariantItemRow(AppCompatDelegate.MODE_NIGHT_NO)
                        CreateDayNightVariantItemRow(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                }
            }
        }
    }

    // Keyed on Unit, so it runs once when RootScreen first enters composition, and not on
    // recomposition. In auto-switch mode it starts the forced switch without any tap.
    LaunchedEffect(Unit) {
        if (screenParam != null && screenParam.isAutoSwitchMode) {
            switchRublesMode(forceOpenRubles = true)
        }
    }
}

/**
 * Uses the application context instead of the composition. MODE_NIGHT_NO and MODE_NIGHT_YES get
 * their own strings, and every other value, MODE_NIGHT_FOLLOW_SYSTEM included, falls back to the
 * system-default title.
 */
private fun getNightModeTitle(nightMode: Int): String {
    val context = PrivafenApp.context
    return when (nightMode) {
        AppCompatDelegate.MODE_NIGHT_NO -> context.getString(R.string.night_mode_no)
        AppCompatDelegate.MODE_NIGHT_YES -> context.getString(R.string.night_mode_yes)
        else -> context.getString(R.string.night_mode_default_system)
    }
}
