/*
 * Groups many authentication use cases. The methods shown reach past them into their repositories,
 * scopes and storage to save, delete and refresh the app token and to pass on the session's log
 * UID. setAppToken launches its save, while the other methods make their calls directly. A delete
 * issued right after a save may therefore run before the save has finished. setAuthUID both
 * updates the auth repository and reports an AUTH analytics event.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch
import sid.sdk.global.models.TypeAuthModel

class AuthSessionManager(
    val subscribeToAuthEventsUseCase: SubscribeToAuthEventsUseCase,
    val restoreAuthDataUseCase: RestoreAuthDataUseCase,
    val clearAuthDataUseCase: ClearAuthDataUseCase,
    val setAuthUIDUseCase: SetAuthUIDUseCase,
    val createLoginUriUseCase: CreateLoginUriUseCase,
    val isSuccessAuthResultWebViewUseCase: IsSuccessAuthResultWebViewUseCase,
    val setStandUseCase: SetStandUseCase,
    val loginWithIDUseCase: LoginWithIDUseCase,
    val getSeamlessUriSchemeUseCase: GetSeamlessUriSchemeUseCase,
    val loginWithNativeWebViewUseCase: LoginWithNativeWebViewUseCase,
    val reLoginAuthELKLiteUseCase: ReLoginAuthELKLiteUseCase,
    val loginWithSBOnlineUseCase: LoginWithSBOnlineUseCase,
    val loginWithSIDToCustomTabsUseCase: LoginWithSIDToCustomTabsUseCase,
    val getSIDAuthResultUseCase: GetSIDAuthResultUseCase,
    val sendOtherAuthUseCase: SendOtherAuthUseCase,
    val loginWithPhoneNumberUseCase: LoginWithPhoneNumberUseCase,
    val loginApp2App: LoginApp2AppUseCase,
    val setUserIDUseCase: SetUserIDUseCase,
    val updateAppTokenCallInformationUseCase: UpdateAppTokenCallInformationUseCase,
    val saveAppTokenUseCase: SaveAppTokenUseCase,
    val deleteAppTokenAuthUseCase: DeleteAppTokenAuthUseCase,
) {

    /**
     * appToken and model reach saveAppToken unchanged; SdkLogger receives only a fixed tag and
     * message, never the token itself.
     */
    fun setAppToken(appToken: String, model: TypeAuthModel?) {
        SdkLogger.log("APP_TOKEN", "safeAppToken")
        val saveAppTokenUseCase = this.saveAppTokenUseCase
        // The token is stored asynchronously in the use case's coroutine scope
        saveAppTokenUseCase.scopeProvider.getScope().launch {
            saveAppTokenUseCase.saveAppToken(appToken, model)
        }
    }

    /**
     * Unlike setAppToken, this calls the repository directly without launching a coroutine.
     */
    fun updateAppTokenCallInformation() {
        SdkLogger.log("APP_TOKEN", "updateAppTokenCallInformation")
        updateAppTokenCallInformationUseCase.repository.updateCallInformation()
    }

    fun setAuthUID() {
        val setAuthUIDUseCase = this.setAuthUIDUseCase
        // logUID is read once, so the repository and both UID fields of the event carry the same
        // value.
        val logUID = setAuthUIDUseCase.sessionStorage.logUID
        setAuthUIDUseCase.authRepository.setLogUID(logUID)
        val analyticsUseCase = setAuthUIDUseCase.analyticsUseCase
        // Besides fixed strings, the event takes the config's client name and app version, the
        // current device info, and logUID twice.
        val event = AnalyticsEvent(
            "SID",
            "app",
            "AUTH",
            analyticsUseCase.config.clientName,
            DeviceInfoProvider.getDeviceInfo(),
            "android_1.8.5",
            analyticsUseCase.config.getAppVersion(),
            logUID,
            logUID,
        )
        // Sent only after setLogUID, so the repository already holds the UID this event reports.
        analyticsUseCase.eventSender.send(event)
    }

    fun deleteAppTokenAuth() {
        deleteAppTokenAuthUseCase.repository.deleteAppToken()
    }
}
