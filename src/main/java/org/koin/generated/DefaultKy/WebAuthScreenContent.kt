/*
 * Provides the content for SIDWebAuthActivity. Each time the body is not skipped, it reports a
 * "Show" event for the native screen, then renders ComposableRenderer with nine callbacks, each
 * bound to the same activity.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.SizeKt
import sid.sdk.ui.screens.view.webview.SIDWebAuthActivity

class WebAuthScreenContent(
    val activity: SIDWebAuthActivity,
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int,
    ) {
        // When changed masked with 0x0b equals 2 and k() is true, P() is called and neither the
        // report nor the render happens.
        if ((changed and 0x0b) == 2 && composer.k()) {
            composer.P()
            return
        }
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                -1112474863,
                changed,
                -1,
                "sid.sdk.ui.screens.view.webview.SIDWebAuthActivity.onCreate.<anonymous> (SIDWebAuthActivity.kt:46)",
            )
        }
        val controller = SIDWebAuthActivity.getController(activity)
        // generalStorage must be a StandStorage, or the cast throws ClassCastException. The
        // storage supplies the oidcStand and partnerId values for the event.
        val storage = controller.generalStorage as StandStorage
        // The event is sent inside the body, so it is sent again on every run of the body that is
        // not skipped, not once per activity.
        controller.analyticCollector.reportButtonEvent(
            NativeWebViewForAuth(
                storage.oidcStand,
                AppInfo.getAppVersion(),
                storage.getPartnerId(),
                "nativeScreen",
                null,
                "Show",
                643,
            ),
        )
        ComposableRenderer.render(
            AuthActivityGetter(activity),
            SizeKt.f(androidx.compose.ui.k_2.O, 0f, 1, null),
            LoginTabOpener(activity),
            WebAuthPortalHost(activity),
            WebAuthUserLoader(activity),
            WebAuthShowAction(activity),
            WebAuthClickTracker(activity),
            WebAuthNavigator(activity),
            SmsReceiverRegistrar(activity),
            composer,
            48,
            0,
        )
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
    }
}
