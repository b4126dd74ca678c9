/*
 * Runs a VK sign-in and hands the result to the app's social login flow. On creation it shows a
 * progress overlay, configures the VK SDK and starts login with the email scope. The SDK's result
 * arrives in onActivityResult: a token triggers a users.get request, and the first user it returns
 * is packed into SocialRegisterData and passed to the view model. The view model's two event flows
 * are then observed. A user event reports analytics and restarts the app, while auth data is
 * returned to the caller.
 */
package ru.dalsania.privafen.ui.registration.sign_in.vk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.profile.HomePrefsStorage
import ru.privafen.ui.hide
import ru.privafen.ui.show
import app.ui.common.SnackbarHelper
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import ru.dalsania.privafen.R
import ui.binding.ActivityAuthVkBinding
import ru.dalsania.privafen.ui.registration.SocialAuthViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.social_auth.SocialRegisterData

class VkAuthActivity : BaseActivity<ActivityAuthVkBinding>(ActivityAuthVkBinding::inflate) {
    override val viewModel: SocialAuthViewModel by viewModels()

    /**
     * The progress overlay is shown before login starts, so it stays up until a result comes back.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        showLoading()
        // The VK application id is read from an integer resource.
        val id = resources.getInteger(R.integer.com_vk_sdk_AppId)
        VK.setConfig(
            VKApiConfig(
                this@VkAuthActivity,
                id,
                VKDefaultValidationHandler(this@VkAuthActivity),
                langProvider = { "ru" },
            ),
        )
        // The SDK is configured on the previous step before login starts; the login result is
        // delivered to onActivityResult.
        VK.login(
            this,
            listOf(VKScope.EMAIL),
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The VK SDK reports the login result to the callback; an unhandled result closes the screen
        if (data == null || !VK.onActivityResult(
            requestCode,
            resultCode,
            data,
            object : VKAuthCallback {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                override fun onLoginFailed(authException: VKAuthException) {
                    Timber.e("vkAuth error = ${authException.authError}")
                    finish()
                }

                override fun onLogin(token: VKAccessToken) {
                    // Loads the profile of the signed-in VK user
                    val request = VKRequest<JSONObject>(
                        "users.get",
                        VK.getApiVersion(),
                    )
                    // The token from this login is attached to the request explicitly.
                    request.addParam("access_token", token.accessToken)
                    lifecycleScope.launch {
                        try {
                            // executeSync blocks, so it runs on the IO dispatcher. A result that
                            // is not a JSONObject fails the cast and falls into the catch below.
                            val json = withContext(Dispatchers.IO) { VK.executeSync(request) } as JSONObject
                            // A missing "response" key or an empty array throws here, and the
                            // catch block closes the screen.
                            val jArray = json["response"] as JSONArray
                            val person = jArray.getJSONObject(0)
                            val profileData = SocialRegisterData(
                                surname = person.getString("last_name"),
                                name = person.getString("first_name"),
                                id = person.getString("id"),
                                tempAuthToken = token.accessToken,
                                network = "vk",
                                referralCode = HomePrefsStorage.getReferralCode(),
                            )
                            // The outcome comes back through userEvents and authEvents, which
                            // observeFlows collects.
                            viewModel.socialLogin(profileData)
                        } catch (e: Exception) {
                            Timber.e(e, "vkAuth error")
                            Toast.makeText(applicationContext, getString(R.string.error_auth_vk), Toast.LENGTH_LONG).show()
                            finish()
                        }
                    }
                }
            },
        )
    ) {
        // This runs when data is null or the SDK does not recognise the result; the screen closes.
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }

        // Collectors start after the result has been handled, once for each call that reaches this
        // line.
        observeFlows()
    }

    override fun showLoading() {
        requireBinding().socialProgress.root.show()
    }

    override fun hideLoading() {
        requireBinding().socialProgress.root.hide()
    }

    override fun showError(message: String) {
    }

    private fun observeFlows() {
        lifecycleScope.launch {
            // The CREATED state keeps both collectors active for almost the whole life of the
            // activity.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // A successful user response reports analytics and leaves this flow through a
                    // restart.
                    viewModel.userEvents.collect { response ->
                        handleResponse(response, onSuccess = { trackAndOpenScreen() })
                    }
                }
                launch {
                    // Profile data is cast to SocialRegisterData, so any other payload type throws
                    // here.
                    viewModel.authEvents.collect { response ->
                        handleResponse(response, false) { profileData, error ->
                            if (profileData != null) finishWithSocialData(profileData as SocialRegisterData)
                            else showError(error)
                        }
                    }
                }
            }
        }
    }

    private fun finishWithSocialData(socialData: SocialRegisterData) {
        // The caller reads the sign-in data back under the "param_social_data" key.
        val intent = Intent().putExtra("param_social_data", socialData)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun trackAndOpenScreen() {
        // The analytics event is sent before the router restarts the app.
        Analytic.reportOldAction(OldAnalyticsAction.SOCIAL_AUTH_VK)
        ScreenRouter.restartPrivafen(this)
    }
}
