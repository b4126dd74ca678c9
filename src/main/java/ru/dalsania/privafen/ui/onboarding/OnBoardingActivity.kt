/*
 * Runs the onboarding screen. On view creation it requests the notification permission and reports
 * the grant or final denial to analytics. When onboarding text is submitted, it builds one
 * analytics event from the saved onboarding choices, marks onboarding as shown, sends the event as
 * skipped or completed, opens registration and closes the task's activities. Whenever the network
 * comes back, it asks the view model to reload features.
 */
package ru.dalsania.privafen.ui.onboarding

import android.Manifest
import android.os.Bundle
import androidx.activity.viewModels
import app.profile.AppSharedPrefsStore
import app.profile.ShareStorage
import app.profile.UserSession
import org.json.JSONObject
import ui.binding.OnBoardingBinding as ActivityOnBoardingBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.NotificationPermissionHelper
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity

class OnBoardingActivity : BaseActivity<ActivityOnBoardingBinding>(ActivityOnBoardingBinding::inflate),
    OnboardingTextListener {
    override val viewModel: OnboardingViewModel by viewModels()

    private val onboardingStorage = UserSession()

    private val pushPermissionLauncher =
        NotificationPermissionHelper.registerPermissionLauncher(this) { isGranted ->
            handlePushPermissionResult(isGranted)
        }

    /**
     * A grant is always tracked. A denial is tracked only when Android reports that no rationale
     * should be shown, so other denials send nothing.
     */
    private fun handlePushPermissionResult(
        isGranted: Boolean,
    ) {
        if (isGranted) {
            AnalyticWrapper.trackPushPermissionResult(true)
        } else {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                AnalyticWrapper.trackPushPermissionResult(false)
            }
        }
    }

    private fun requestPushPermission() {
        NotificationPermissionHelper.requestNotificationPermission(pushPermissionLauncher)
        AnalyticWrapper.trackPushPermissionRequest(AnalyticWrapper.RequestForPushLocation.ONBOARDING)
    }

    /**
     * A null argument means the user went through every screen. A non-null value names the screen
     * where they skipped and turns the event into a skip.
     */
    override fun onTextSubmitted(screenWithSkipped: String?) {
        // Titles of the categories whose ids the user picked during onboarding
        val categories = AppSharedPrefsStore.getOnboardingCategories()?.data?.filter {
            // For stored ids "3,7", only catalogue entries with id 3 or 7 are kept. If either
            // source is null, no categories key is written.
            onboardingStorage.getOnboardingCategories()?.split(",")?.contains(it.id) == true
        }?.map { it.title }
        val gender = onboardingStorage.getOnboardingGender()
        val event = JSONObject().apply {
            categories?.apply {
                put("onboarding_user_classes", this)
            }
            put("onbording_user_address_filled", if (onboardingStorage.getOnboardingAddress() == null) 0 else 1)
            gender?.title?.let { title ->
                put("onboarding_user_gender", title)
            }
            put("onboarding_skipped", if (screenWithSkipped == null) 0 else 1)
            screenWithSkipped?.let { put("screen_where_skipped", it) }
        }
        ShareStorage().setOnboardingShown()
        if (screenWithSkipped != null) {
            AnalyticWrapper.trackOnboardingSkipped(event)
        } else {
            AnalyticWrapper.trackOnboardingCompleted(event)
        }
        ScreenRouter.openRegister(this)
        // Closes this activity and those below it in the task, so going back from registration
        // does not return to onboarding.
        finishAffinity()
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requestPushPermission()
    }

    override fun shouldMonitorNetwork() = true

    override fun onNetworkAvailable() {
        super.onNetworkAvailable()
        viewModel.refreshFeatures()
    }

    companion object {
        var cachedItems = arrayListOf<Any>()
    }
}
