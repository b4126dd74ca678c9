/*
 * Moves web authentication from the in-app activity to a custom tab. It records an analytics
 * event, starts the custom-tab login with the activity's launch tag parsed as a URI, and then
 * finishes the activity.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import kotlin.jvm.internal.Lambda
import sid.sdk.init.SID
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

class LoginTabOpener(val activity: SIDWebAuthActivity) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val controller = SIDWebAuthActivity.getController(activity)
        val nativeWebViewForAuth = NativeWebViewForAuth(
            side = (controller.generalStorage as StandStorage).oidcStand,
            appVersion = AppInfo.getAppVersion(),
            partnerID = (controller.generalStorage as StandStorage).getPartnerId(),
            auth = "webViewNotAllow",
            psi = null,
            action = "Show"
        )
        controller.analyticCollector.collect(nativeWebViewForAuth)
        SID.Login.loginWithIDToCustomTab(activity, Uri.parse(activity.launchTag))
        activity.finish()
    }
}
