/*
 * Builds analytics events for the authentication flow and hands each one to the injected
 * EventTracker2 with a single track call. Each method reads shared context from the two RAM
 * storages, AppInfo and a fixed SDK version string. The storages must be GeneralRamStorageImpl and
 * AuthRamStorageImpl, or the casts throw ClassCastException.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.TypeAuthModel

class AuthAnalytics(
    val analyticCollector: EventTracker2,
    val generalRamStorage: GeneralRamStorage,
    val authRamStorage: AuthRamStorage,
) {
    fun reportAuthResult(error: String? = null) {
        // The outcome comes from error alone: null, empty or whitespace gives "success" and
        // anything else gives "fail", with the raw text sent as eventText. The process field is
        // one of two encoded constants passed through StringTable.convert, chosen by whether
        // SidLoginLauncher can open the login.
        val eventButton = SerializedTypeC(
            sdkVersion = "android_1.8.5",
            projectId = (generalRamStorage as GeneralRamStorageImpl).getPartnerId(),
            appVersion = AppInfo.appVersion,
            session = (authRamStorage as AuthRamStorageImpl).sessionId,
            process = StringTable.convert(if (SidLoginLauncher.canOpenSidLogin()) "63324a7662413d3d" else "626d39755a513d3d"),
            standName = (generalRamStorage as GeneralRamStorageImpl).oidcStand,
            standKind = if ((generalRamStorage as GeneralRamStorageImpl).active) "1" else "0",
            buttonType = if (error.isNullOrBlank()) "success" else "fail",
            eventText = error,
            eventName = "AUTH"
        )
        analyticCollector.track(eventButton)
    }

    fun reportButtonEvent(model: TypeAuthModel?) {
        // Fields match the AUTH event except buttonType, which is the model's type, or null when
        // no model is passed.
        val eventButton = ButtonClickEvent(
            sdkVersion = "android_1.8.5",
            projectId = (generalRamStorage as GeneralRamStorageImpl).getPartnerId(),
            appVersion = AppInfo.appVersion,
            session = (authRamStorage as AuthRamStorageImpl).sessionId,
            process = StringTable.convert(if (SidLoginLauncher.canOpenSidLogin()) "63324a7662413d3d" else "626d39755a513d3d"),
            standName = (generalRamStorage as GeneralRamStorageImpl).oidcStand,
            standKind = if ((generalRamStorage as GeneralRamStorageImpl).active) "1" else "0",
            buttonType = model?.type,
            eventName = "BUTTON"
        )
        analyticCollector.track(eventButton)
    }

    fun reportWebViewError(url: String? = null, isRequestWebErrorForAuth: Boolean = false) {
        // Unlike the other two events, this one carries no session or process, and it reports the
        // failing url, if any, in response.
        val httpWebErrorEvent = WebViewErrorForAuth(
            exceptionProcess = "SID",
            exceptionRole = "app",
            exceptionType = "AUTH",
            standName = (generalRamStorage as GeneralRamStorageImpl).oidcStand,
            appVersion = AppInfo.appVersion,
            sdkVersion = "android_1.8.5",
            projectId = (generalRamStorage as GeneralRamStorageImpl).getPartnerId(),
            response = url,
            isRequestWebErrorForAuth = isRequestWebErrorForAuth,
        )
        analyticCollector.track(httpWebErrorEvent)
    }
}
