/*
 * Reports a "Show" analytics event for the native web view auth error through the activity's
 * controller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

internal class WebAuthShowAction(
    internal val activity: SIDWebAuthActivity
) : Function0<Unit> {
    override fun invoke() {
        val controller = activity.webViewController
        // The cast throws if generalStorage is not a StandStorage.
        val storage = controller.generalStorage as StandStorage
        controller.analyticCollector.reportButtonEvent(model = NativeWebViewErrorForAuth(channel = storage.oidcStand, partnerName = AppInfo.getAppVersion(), clientId = storage.getPartnerId(), eventType = "Show"))
    }
}
