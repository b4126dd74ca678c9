/*
 * Drives social sign-in and the profile load that follows it, and reports each stage through two
 * replaying shared flows. socialLogin reuses a stored token when one exists. Otherwise it
 * exchanges the social network data for an access token, saves the token and then calls
 * loadUserData. Errors from that exchange go to authEvents. loadUserData fetches the user and the
 * features, stores the features, and emits the user or an error on userEvents.
 */
package ru.dalsania.privafen.ui.registration

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import payment.PaymentConfig
import app.profile.HomePrefsStorage
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.signup.SignUpResponse
import ru.privafen.mobile.network.api.models.signup.SocialLoginData
import ru.privafen.mobile.network.api.models.social_auth.SocialRegisterData
import ru.privafen.mobile.network.api.models.user.UserInfo
import java.net.UnknownHostException

class SocialAuthViewModel : BaseViewModel() {
    /**
     * A replay of 1 hands the latest state to a collector that subscribes later. tryEmit never
     * suspends, and while a subscriber lags, newer states are dropped instead of queued.
     */
    val userEvents: MutableSharedFlow<ViewState> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    /**
     * Uses the same buffering as userEvents, but carries only the token-exchange states from
     * socialLogin.
     */
    val authEvents: MutableSharedFlow<ViewState> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    fun loadUserData(authData: SocialRegisterData) {
        viewModelScope.launch {
            userEvents.tryEmit(ViewState.Loading)
            // A failed request is treated as a missing result
            val resp = try {
                privafenService.getUser()
            } catch (e: Exception) {
                null
            }
            val featResp = try {
                privafenService.getFeatures()
            } catch (e: Exception) {
                null
            }
            // A missing user response, or an exception from saving or tracking, turns into Error.
            try {
                // Features are saved before the user result is emitted, so a failed save yields
                // Error even when the user was fetched.
                if (featResp != null) {
                    userProfileStorage.saveFeatures(featResp)
                }
                if (resp != null) {
                    userEvents.tryEmit(ViewState.Success(resp))
                    Analytic.trackAction(NewAnalyticActions.COMPLETE_REGISTRATION)
                    HomePrefsStorage.setReferralCode(null)
                    AnalyticWrapper.trackSocialAuth(authData.socialAuthType)
                } else {
                    userEvents.tryEmit(ViewState.Error(message = PaymentConfig.ERROR_MESSAGE))
                }
            } catch (e: Exception) {
                userEvents.tryEmit(ViewState.Error(message = PaymentConfig.ERROR_MESSAGE))
            }
        }
    }

    fun socialLogin(authData: SocialRegisterData) {
        // A non-empty stored token skips the network exchange and goes straight to loading the
        // user. A null token counts as empty through orEmpty.
        if (AccountService.getUserToken().orEmpty().length > 0) {
            loadUserData(authData)
        } else {
            viewModelScope.launch {
                authEvents.tryEmit(ViewState.Loading)
                try {
                    // The login call runs inside a metrics wrapper, and its result is cast to
                    // SignUpResponse. A failed cast throws and lands in the catch below.
                    val accessToken = Analytic.sendSentryMetricsEvent(
                        MetricsAnalyticActions.AUTHORIZATION_WITH_CUSTOM_PROVIDER
                    ) {
                        privafenService.socialLogin(
                            SocialLoginData(
                                network = authData.network ?: "empty",
                                id = authData.id ?: "empty",
                                subscribe = authData.subscribe,
                            )
                        )
                    }.let { it as SignUpResponse }.accessToken

                    // The token is saved before loadUserData is called. From then on, results
                    // arrive on userEvents rather than authEvents.
                    PrivafenApp.instance.saveToken(accessToken, true)
                    loadUserData(authData)
                } catch (exception: Exception) {
                    // A missing network host gets the generic unknown-error message. Any other
                    // failure carries authData back in the Error instead of a message.
                    if (exception is UnknownHostException) {
                        authEvents.tryEmit(ViewState.Error(message = UNKNOWN_ERROR_MSG))
                    } else {
                        authEvents.tryEmit(ViewState.Error(data = authData))
                    }
                }
            }
        }
    }
}
