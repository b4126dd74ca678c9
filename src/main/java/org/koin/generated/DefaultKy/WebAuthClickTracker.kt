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

        // The event type is always the fixed string "Click".
        val event = NativeWebViewErrorForAuth(
            channel = storage.oidcStand,
            partnerName = AppInfo.appVersion,
            clientId = storage.partnerId,
            eventType = "Click"
        )
        controller.analyticCollector.reportButtonEvent(event)
    }
}
