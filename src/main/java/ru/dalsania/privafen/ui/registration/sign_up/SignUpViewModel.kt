/*
 * Drives the sign-up and sign-in screens: email or phone registration, social registration, ID
 * sign-up, Yandex, MTS and Sber OAuth sign-in, and choosing a starting city. Most public methods
 * return cold flows that emit Loading and then a single result state. When authentication
 * succeeds, the access token is saved before loadUserData runs. loadUserData keeps working in
 * viewModelScope and reports the final state through the results flow, not through the flow the
 * screen is collecting. So a screen has to collect both that flow and results to see the whole
 * outcome.
 */
package ru.dalsania.privafen.ui.registration.sign_up

import android.location.Location
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.extractErrorList
import ru.dalsania.privafen.util.findNearestCity
import ru.dalsania.privafen.util.getCityTitle
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.entities.sign_up.SignUpData
import ru.privafen.mobile.network.api.models.features.FeaturesResponse
import ru.privafen.mobile.network.api.models.social_auth.SocialRegisterData
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew
import ru.privafen.mobile.network.api.models.signup.Error as SignUpError
import app.profile.HomePrefsStorage
import payment.PaymentConfig
import logging.Logger
import ru.privafen.mobile.network.models.auth.AuhtTypeDataResponse
import ru.privafen.mobile.network.api.models.signup.SignUpResponse

open class SignUpViewModel : BaseViewModel() {
    /**
     * The companion flows belong to the class, so every instance of this view model shares them.
     */
    companion object {
        //events
        val events = MutableSharedFlow<ViewState>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_LATEST,
        )

        /**
         * With replay 1, a collector that subscribes late still receives the last auth-type
         * response. DROP_OLDEST lets tryEmit replace that value instead of failing.
         */
        private val authTypes = MutableSharedFlow<AuhtTypeDataResponse>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

        fun authTypesEvents(): MutableSharedFlow<AuhtTypeDataResponse> = authTypes
    }
    /**
     * Per-instance channel for the outcome of loadUserData. Replay 1 hands the latest state to a
     * collector that subscribes after the emission. Every emit here uses tryEmit, so emitting
     * never suspends.
     */
    val results = MutableSharedFlow<ViewState>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    private fun isPhoneNumber(input: String): Boolean = !input.contains("@")

    /**
     * Loads the available ID auth types once and stores them in userProfileStorage. A failure is
     * only logged and emits no state.
     */
    override fun onInitialize() {
        super.onInitialize()
        //load auth types
        viewModelScope.launch {
            try {
                val types = privafenService.getIdAuthTypes()
                userProfileStorage.saveIdAuthTypes(types)
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    fun saveUserResponseData(
        userInfo: UserInfo,
        isBySms: Boolean? = null,
        registerData: SocialRegisterData? = null,
        fromLanding: Boolean,
    ) {
        // The referral code is cleared once registration data is saved, so later sign-ins do not
        // send it again.
        HomePrefsStorage.setReferralCode(null)
        Analytic.trackAction(NewAnalyticActions.COMPLETE_REGISTRATION)
        // The social auth type takes priority. Otherwise only isBySms == true yields "phone", so a
        // null isBySms is reported as "email".
        val authMethod = registerData?.socialAuthType
            ?: if (isBySms == true) "phone" else "email"
        AnalyticWrapper.sendAuthorization(
            authMethod,
            userInfo.id,
            userInfo.getCityTitle(),
        )
        // The Success value carries fromLanding, which tells collectors of results whether this
        // outcome came from a fresh sign-up.
        results.tryEmit(ViewState.Success(fromLanding))
    }

    fun loadUserData(
        isPhoneEntered: Boolean? = null,
        authData: SocialRegisterData? = null,
        isSignUp: Boolean = false,
    ) {
        // Runs independently of its caller, so callers return Loading and the outcome arrives
        // later through results. If getUser fails, Error is emitted and nothing else is loaded.
        viewModelScope.launch {
            results.tryEmit(ViewState.Loading)
            var userInfo: UserInfo? = null
            try {
                // getUser is the only step whose failure aborts the load. Loading stays in results
                // until the Error that follows replaces it.
                userInfo = privafenService.getUser()
            } catch (e: Exception) {
                Logger.d(e)
                results.tryEmit(ViewState.Error(message = PaymentConfig.ERROR_MESSAGE))
                return@launch
            }
            // errors while loading features are ignored
            var featuresResponse: FeaturesResponse? = null
            try {
                featuresResponse = privafenService.getFeatures()
            } catch (_: Exception) {
            }
            val storage = userProfileStorage
            try {
                // Features are stored only when the request succeeded, so previously stored
                // features are kept on failure.
                if (featuresResponse != null) storage.saveFeatures(featuresResponse)
                // userInfo is non-null here, because the failure path above has already returned.
                if (userInfo != null) {
                    saveUserResponseData(
                        userInfo = userInfo,
                        isBySms = isPhoneEntered,
                        registerData = authData,
                        fromLanding = isSignUp,
                    )
                }
            } catch (e: Exception) {
                // A failure while storing features or reporting analytics also turns the
                // already-fetched user into an Error state.
                results.tryEmit(ViewState.Error(message = PaymentConfig.ERROR_MESSAGE))
            }
        }
    }

    /**
     * Emits a single state with no preceding Loading. The nearest city is found from the last
     * known location, and the first city in the response is used when no nearest city is found.
     */
    fun loadCities() = flow<ViewState> {
        val result: ViewState = try {
            val response = privafenService.getCities()
            val lastLocation =
                LocationSettingsHelper.getLifecycleHolder().value as Location?
            val nearestCity =
                response.data.findNearestCity(
                    lastLocation?.let {
                        LatLng(
                            latitude = lastLocation.latitude,
                            longitude = lastLocation.longitude,
                        )
                    },
                )
                    ?: response.data.first()
            ViewState.Success(nearestCity)
        } catch (e: Exception) {
            Logger.d(e)
            ViewState.Error(
                PaymentConfig.ERROR_MESSAGE,
            )
        }
        emit(result)
    }


    /**
     * Registers a user from an ID temp token. The result reaches the screen twice: once as this
     * flow's Success and once through results via saveUserResponseData.
     */
    fun signUpID(authData: SocialRegisterData) = launchFlow(
        errorMessage = PrivafenApp.instance.getString(R.string.erro_social_auth_message),
    ) {
        // A null tempAuthToken makes requireNotNull throw. A response that is not a UserInfo makes
        // the cast throw. launchFlow reports either case as the social-auth error message.
        val userInfoResponse =
            Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.REGISTRATION_DEFAULT_WITH_PRIVAFEN_ID) {
                privafenService.signUpID(
                    SocialRegisterDataNew(
                        subscribe = authData.subscribe,
                        cityId = authData.cityId,
                        referralCode = authData.referralCode,
                        corporateCode = HomePrefsStorage.getCorporateCode(),
                    ),
                    requireNotNull(authData.tempAuthToken),
                )
            } as UserInfo
        val userId = userInfoResponse.id
        PrivafenApp.instance.saveUserId(userId)
        // The token is stored with the flag true only after the user id has been saved, and both
        // are stored before results is notified.
        PrivafenApp.instance.saveToken(requireNotNull(authData.tempAuthToken), true)
        saveUserResponseData(
            userInfo = userInfoResponse,
            registerData = authData,
            fromLanding = true,
        )
        ViewState.Success(userInfoResponse)
    }

    /**
     * The flow itself always finishes with Loading or Error. The real sign-in outcome arrives
     * later through results.
     */
    fun signInYandex(oauthToken: String, subscribe: Boolean, selectCityAction: (oauthToken: String) -> Unit) = launchFlow(
        errorMessage = PrivafenApp.instance.getString(R.string.erro_social_auth_message),
    ) {
        val yandexResponse = privafenService.signInYandex(oauthToken = oauthToken)
        val selectedCityId = userProfileStorage.getSelectedAutomaticallyCityId()
        // A stored value such as "12" becomes 12. A missing or non-numeric value becomes null and
        // is treated as "no city chosen".
        val selectedCityIdInt = selectedCityId?.toIntOrNull()

        // A new account with no chosen city leaves the sign-in unfinished. The provider token goes
        // to selectCityAction, and no token is saved here.
        if (yandexResponse.isNew == true && selectedCityIdInt == null) {
            selectCityAction(yandexResponse.accessToken)
            return@launchFlow ViewState.Loading
        }

        // The response is discarded. The call only registers subscription, city, referral and
        // corporate codes against the provider token, and a failure here aborts before the token
        // is saved.
        Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.AUTHORIZATION_WITH_CUSTOM_PROVIDER) {
            privafenService.signUpID(
                SocialRegisterDataNew(
                    subscribe = subscribe,
                    cityId = selectedCityIdInt,
                    referralCode = HomePrefsStorage.getReferralCode(),
                    corporateCode = HomePrefsStorage.getCorporateCode(),
                ),
                yandexResponse.accessToken,
            )
        }
        val isNew = yandexResponse.isNew == true
        PrivafenApp.instance.saveToken(yandexResponse.accessToken, isNew)
        loadUserData(
            authData = SocialRegisterData(network = SocialRegisterData.YANDEX),
            isSignUp = isNew && (selectedCityIdInt != null),
        )
        ViewState.Loading
    }

    fun signInMts(code: String, state: String, selectCityAction: (oauthToken: String) -> Unit, subscribe: Boolean) = launchFlow(
        errorMessage = PrivafenApp.instance.getString(R.string.erro_social_auth_message),
    ) {
        // Follows the same path as signInYandex, using the MTS code and state exchange.
        val mtsResponse = privafenService.signInMts(code = code, state = state)
        val selectedCityId = userProfileStorage.getSelectedAutomaticallyCityId()
        val selectedCityIdInt = selectedCityId?.toIntOrNull()

        if (mtsResponse.isNew == true && selectedCityIdInt == null) {
            selectCityAction(mtsResponse.accessToken)
            return@launchFlow ViewState.Loading
        }

        Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.AUTHORIZATION_WITH_CUSTOM_PROVIDER) {
            privafenService.signUpID(
                SocialRegisterDataNew(
                    subscribe = subscribe,
                    cityId = selectedCityIdInt,
                    referralCode = HomePrefsStorage.getReferralCode(),
                    corporateCode = HomePrefsStorage.getCorporateCode(),
                ),
                mtsResponse.accessToken,
            )
        }
        val isNew = mtsResponse.isNew == true
        PrivafenApp.instance.saveToken(mtsResponse.accessToken, isNew)
        loadUserData(
            authData = SocialRegisterData(network = SocialRegisterData.MTS),
            isSignUp = isNew && (selectedCityIdInt != null),
        )
        ViewState.Loading
    }

    fun signInSber(code: String, state: String, codeVerifier: String, subscribe: Boolean, selectCityAction: (oauthToken: String) -> Unit, isSberSso: Boolean = false) = launchFlow(
        errorMessage = PrivafenApp.instance.getString(R.string.erro_social_auth_message),
    ) {
        val sberResponse = privafenService.signInSber(code = code, state = state, codeVerifier = codeVerifier)
        val selectedCityId = userProfileStorage.getSelectedAutomaticallyCityId()
        val selectedCityIdInt = selectedCityId?.toIntOrNull()

        // When isSberSso is set, the city prompt and the signUpID registration are both skipped,
        // and the flow goes straight to saving the token and loading the user.
        if (!isSberSso && sberResponse.isNew == true && selectedCityIdInt == null) {
            selectCityAction(sberResponse.accessToken)
            return@launchFlow ViewState.Loading
        }

        if (!isSberSso) {
            Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.AUTHORIZATION_WITH_CUSTOM_PROVIDER) {
                privafenService.signUpID(
                    SocialRegisterDataNew(
                        subscribe = subscribe,
                        cityId = selectedCityIdInt,
                        referralCode = HomePrefsStorage.getReferralCode(),
                        corporateCode = HomePrefsStorage.getCorporateCode(),
                    ),
                    sberResponse.accessToken,
                )
            }
        }
        val isNew = sberResponse.isNew == true
        PrivafenApp.instance.saveToken(sberResponse.accessToken, isNew)
        loadUserData(
            authData = SocialRegisterData(network = SocialRegisterData.SBER),
            isSignUp = isNew && (selectedCityIdInt != null),
        )
        ViewState.Loading
    }

    /**
     * Emits Loading, then the state the block returns, or an Error with errorMessage when it throws.
     */
    private fun launchFlow(errorMessage: String, block: suspend () -> ViewState) = flow {
        emit(ViewState.Loading)
        val result = try {
            // The block runs in the collector's coroutine, so collecting the returned flow again
            // repeats every network call.
            block()
        } catch (e: Exception) {
            Logger.d(e)
            ViewState.Error(errorMessage)
        }
        emit(result)
    }

    fun signUpUser(params: SignUpData) =
        flow<ViewState> {
            emit(ViewState.Loading)
            val result: ViewState =
                try {
                    val response =
                        Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.REGISTRATION_DEFAULT) {
                            privafenService.signUp(params)
                        } as SignUpResponse
                    // The token is saved with the flag true because this path always creates a new
                    // account.
                    PrivafenApp.instance.saveToken(response.accessToken, true)
                    // The login decides whether analytics records the registration as by phone or
                    // by email.
                    loadUserData(
                        isPhoneEntered = isPhoneNumber(params.login),
                        isSignUp = true,
                    )
                    // The flow ends with Loading, and the final Success or Error comes from
                    // loadUserData through results.
                    ViewState.Loading
                } catch (e: Exception) {
                    Logger.d(e)
                    // With no server error list the message is UNKNOWN_ERROR_MSG. Otherwise each
                    // entry's detail is wrapped as a SignUpError, and FormatUtils.errorsToString
                    // joins them into a single message.
                    val errors = e.extractErrorList
                    val errorMessage =
                        if (errors == null) {
                            UNKNOWN_ERROR_MSG
                        } else {
                            FormatUtils.errorsToString(
                                errors.map {
                                    SignUpError(it.detail)
                                }.toMutableList(),
                            )
                        }
                    ViewState.Error(
                        message = errorMessage,
                    )
                }
            emit(result)
        }


    fun socialRegister(authData: SocialRegisterData) =
        flow<ViewState> {
            emit(ViewState.Loading)
            val result: ViewState =
                try {
                    val response =
                        Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.REGISTRATION_DEFAULT_WITH_PRIVAFEN_ID) {
                            privafenService.socialRegister(authData)
                        } as SignUpResponse
                    // A cast failure or a network error lands in the catch below, so no token is
                    // saved in that case.
                    PrivafenApp.instance.saveToken(response.accessToken, true)
                    loadUserData(authData = authData, isSignUp = true)
                    ViewState.Loading
                } catch (e: Exception) {
                    Logger.d(e)
                    // Every failure in social registration shows the same localized social-auth
                    // message, whatever the server returned.
                    ViewState.Error(
                        PrivafenApp.instance.getString(R.string.erro_social_auth_message),
                    )
                }
            emit(result)
        }
}
