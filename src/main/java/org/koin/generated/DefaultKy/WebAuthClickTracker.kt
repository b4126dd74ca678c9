package org.koin.generated.DefaultKy

import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

/**
 * Lambda handler for authentication click reporting
 */
class WebAuthClickTracker(
    private val activity: SIDWebAuthActivity
) : () -> Unit {
    override fun invoke() {
        val controller = SIDWebAuthActivity.getController(activity)
        // Throws ClassCastException if the controller's storage is not a StandStorage.
        val storage = controller.generalStorage as StandStorage

        // The click text is always the fixed string "Click".
        val event = NativeWebViewErrorForAuth(
            domain = storage.oidcStand,
            appVersion = AppInfo.appVersion,
            partnerId = storage.partnerId,
            clickText = "Click"
        )
        controller.analyticCollector.reportButtonEvent(event)
    }
}
