/*
 * View model for the SMS-code step of sign-in and sign-up. signIn, requestCode and signUp return
 * cold flows that emit Loading and then one result. After a successful login or registration they
 * save the token and launch loadUserData, which reports the final Success or Error through events
 * instead of the returned flow. secondsLeft is shared by the resend countdown and requestCode,
 * which resets it to 59 before restarting the timer. timerText and resendEnabled carry the
 * countdown to the screen, and all three shared flows replay their latest value to new collectors.
 */
package ru.dalsania.privafen.ui.registration.sign_enter_sms_code

import androidx.lifecycle.viewModelScope
import app.profile.HomePrefsStorage
import app.ui.helpers.formatDuration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import payment.PaymentConfig
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.util.getCityTitle
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.entities.sign_up.SignUpData
import ru.privafen.mobile.network.api.models.signup.ResendCodeResponse
import ru.privafen.mobile.network.api.models.signup.SignUpResponse
import ru.privafen.mobile.network.api.models.user.password.PasswordErrors
import ru.privafen.mobile.network.models.HttpError

class SignEnterSmsCodeViewModel : BaseViewModel() {

    /**
     * Only 59 starts a countdown and 0 means it has finished, so startResendTimer does nothing
     * while a count is in progress.
     */
    private var secondsLeft = 59L
    /**
     * Carries the outcome of loadUserData, so a collector that subscribes late still receives the
     * last state.
     */
    val events = MutableSharedFlow<ViewState>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val timerText = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    val resendEnabled = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    /**
     * Returns null when a token is already stored; loadUserData then runs directly, and the caller
     * has to watch events for the result.
     */
    fun signIn(data: LoginData): Flow<ViewState>? {
        if (AccountService.getUserToken().orEmpty().isNotEmpty()) {
            loadUserData(isPhone(data.username))
            return null
        }
        return flow {
            emit(ViewState.Loading)
            val result = try {
                // If the measured call returns anything other than SignUpResponse, the cast throws
                // and the catch below turns it into Error.
                val response = Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.AUTHORIZATION_SEND_CODE) {
                    privafenService.signIn(data)
                } as SignUpResponse
                // The token is stored before loadUserData is launched, so the later getUser call
                // runs after it is saved.
                PrivafenApp.instance.saveToken(response.accessToken, false)
                loadUserData(isPhone(data.username))
                // Success is not emitted here; the final state arrives through events.
                ViewState.Loading
            } catch (e: Exception) {
                ViewState.Error(e.handleError())
            }
            emit(result)
        }
    }

    fun startResendTimer() {
        viewModelScope.launch {
            try {
                // Values between 1 and 58 match neither branch, so the coroutine ends without
                // emitting anything.
                when (secondsLeft) {
                    0L -> {
                        resendEnabled.tryEmit(false)
                        return@launch
                    }
                    59L -> {
                        (59L downTo 0).forEach { second ->
                            secondsLeft = second
                            // Starting at 59, this loop emits 60 ticks one second apart, and
                            // resendEnabled is true on every tick.
                            timerText.tryEmit(formatSeconds(second))
                            resendEnabled.tryEmit(true)
                            delay(1000L)
                        }
                        // After the loop secondsLeft is normally 0, unless requestCode has reset
                        // it to 59 in the meantime.
                        if (secondsLeft == 0L) {
                            resendEnabled.tryEmit(false)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    private fun formatSeconds(seconds: Long): String {
        // formatDuration takes milliseconds, so 59 becomes 59000.
        return formatDuration(seconds * 1000)
    }

    /**
     * Any login without "@" counts as a phone, including an empty one.
     */
    fun isPhone(login: String): Boolean = !login.contains("@")

    /**
     * getUser and getFeatures fail independently, so features are still saved when the user
     * request fails; isSignUp is passed through into Success.
     */
    private fun loadUserData(isPhoneEntered: Boolean, isSignUp: Boolean = false) {
        viewModelScope.launch {
            events.tryEmit(ViewState.Loading)
            try {
                val user = try {
                    privafenService.getUser()
                } catch (e: Exception) {
                    null
                }
                val features = try {
                    privafenService.getFeatures()
                } catch (e: Exception) {
                    null
                }
                if (features != null) {
                    userProfileStorage.saveFeatures(features)
                }
                // Success is emitted only when the user loaded; otherwise Error is emitted.
                user?.let {
                    AnalyticWrapper.trackLoginMethod(if (isPhoneEntered) "phone" else "email")
                    events.tryEmit(ViewState.Success(isSignUp))
                } ?: events.tryEmit(ViewState.Error(PaymentConfig.ERROR_MESSAGE))
            } catch (e: Exception) {
                events.tryEmit(ViewState.Error(PaymentConfig.ERROR_MESSAGE))
            }
        }
    }

    /**
     * On success, secondsLeft is reset to 59 first so that startResendTimer takes the countdown
     * branch.
     */
    fun requestCode(phone: String) = flow<ViewState> {
        emit(ViewState.Loading)
        val result = try {
            val res = Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.RESEND_CODE) {
                privafenService.resendRegisterCode(phone)
            } as ResendCodeResponse
            // When success is false, the server description is shown, or UNKNOWN_ERROR_MSG if
            // there is none.
            if (res.success) {
                secondsLeft = 59L
                startResendTimer()
                ViewState.Success("")
            } else
                ViewState.Error(res.description ?: UNKNOWN_ERROR_MSG)
        } catch (e: Exception) {
            Logger.d(e)
            ViewState.Error(e.handleError())
        }
        emit(result)
    }

    /**
     * Like signIn, a successful sign-up ends the flow with Loading, and the final Success(true)
     * comes from loadUserData through events.
     */
    fun signUp(params: SignUpData) = flow<ViewState> {
        emit(ViewState.Loading)
        val result = try {
            var response: SignUpResponse? = null
            if (params.cityId != null) {
                response =
                    Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.REGISTRATION_DEFAULT) {
                        privafenService.signUp(params)
                    } as SignUpResponse
            }
            // Plain sign-up call when there is no city or the measured call gave no response
            if (response == null)
                response = privafenService.signUp(params)

            AnalyticWrapper.setSignUpStarted(true)

            // Saved before loadUserData is launched; the second argument is true here, whereas
            // signIn passes false.
            PrivafenApp.instance.saveToken(response.accessToken, true)
            // The stored referral code is cleared only after the sign-up call returns a response.
            HomePrefsStorage.setReferralCode(null)

            Analytic.trackAction(NewAnalyticActions.COMPLETE_REGISTRATION)

            loadUserData(isPhone(params.login), true)

            AnalyticWrapper.trackRegistration(
                if (isPhone(params.login)) "phone" else "email",
                response.id,
                userProfileStorage.getUserInfo().getCityTitle()
            )
            ViewState.Loading
        } catch (e: Exception) {
            when (e) {
                is HttpError -> {
                    // The HttpError body is parsed as PasswordErrors to pick out field errors.
                    val adapter = FmJsonConverter.getAdapter(PasswordErrors::class.java)
                    try {
                        val errors = adapter.fromJson(e.bodyText)

                        // An error pointing at city-id returns Error carrying the original params,
                        // so the screen gets the sign-up data back; sign-up is still marked as
                        // started.
                        if (errors?.errors?.any { it.source.pointer == "/data/attributes/city-id" } == true) {
                            AnalyticWrapper.setSignUpStarted(true)
                            ViewState.Error(data = params)
                        } else {
                            // Otherwise the first error detail is shown, or UNKNOWN_ERROR_MSG if
                            // the list is empty or missing.
                            val errorMessage = errors?.errors?.firstOrNull()?.detail ?: UNKNOWN_ERROR_MSG
                            ViewState.Error(errorMessage)
                        }
                    } catch (e: Exception) {
                        // If the body cannot be parsed, the parser's message is shown instead.
                        ViewState.Error(e.message ?: UNKNOWN_ERROR_MSG)
                    }
                }
                else -> ViewState.Error(e.handleError())
            }
        }
        emit(result)
    }
}
