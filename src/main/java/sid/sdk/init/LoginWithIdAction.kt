/*
 * Starts a login from a caller's URI by either showing the app-to-app bottom sheet or logging in
 * directly. The choice depends on whether config is initialized and whether
 * SidLoginLauncher.canOpenSidLogin() holds. SID.Login.isNewAuth() selects which auth stack
 * supplies that config and performs the direct login. Each branch first attaches a URI log lambda
 * under the LOGIN_CONTEXT key. The result is null when the sheet is shown, and otherwise the
 * direct login's outcome.
 */
package sid.sdk.init

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import org.koin.generated.DefaultKy.App2AppBottomSheetDialogFragment
import org.koin.generated.DefaultKy.App2AppUriLogLambda
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.LoadingWebViewUriLog
import org.koin.generated.DefaultKy.SidLoginHandler
import org.koin.generated.DefaultKy.SidLoginLauncher

/**
 * Инициирует вход через SID: показывает App2App BottomSheet, если конфигурация
 * и окружение это позволяют, иначе выполняет обычный вход.
 */
internal class LoginWithIdAction(
    private val activity: FragmentActivity,
    private val uri: Uri,
) : () -> Boolean? {
    override fun invoke(): Boolean? {
        return if (!SID.Login.isNewAuth()) {
            val config = SID.Login.configSyncerLazy.value
            // On the old stack the sheet needs both initialized config and a launchable SID login.
            // If either check fails, it falls back to loginApp2App.
            if (config.configState.initialized.initialized && SidLoginLauncher.canOpenSidLogin()) {
                DiLogger.setContext("LOGIN_CONTEXT", App2AppWebUriLog(uri))
                val fragment = App2AppBottomSheetDialogFragment()
                // The sheet receives the URI as a Parcelable under the key "uri".
                fragment.arguments = Bundle().apply { putParcelable("uri", uri) }
                fragment.show(activity.supportFragmentManager, "App2AppBottomSheetDialogFragment")
                // Null, rather than true or false, marks that only the sheet was shown.
                null
            } else {
                DiLogger.setContext("LOGIN_CONTEXT", LoginWithIdUriLog(uri))
                SID.Login.loginApp2App(activity, uri)
            }
        } else {
            val hostBottomSheet =
                SID.Login.authInitializer.authInteractor.loginWithIDUseCase
            // The new stack tests the inverse condition. If config is uninitialized or SID login
            // cannot be opened, the redirect is handled directly and true is returned.
            if (!hostBottomSheet.configInteractor.configState.initialized.initialized || !SidLoginLauncher.canOpenSidLogin()) {
                DiLogger.setContext("LOGIN_CONTEXT", LoadingWebViewUriLog(uri))
                (hostBottomSheet.sidAuthFeatures as SidLoginHandler).handleRedirect(activity, uri)
                true
            } else {
                DiLogger.setContext("LOGIN_CONTEXT", App2AppUriLogLambda(uri))
                val fragment = App2AppBottomSheetDialogFragment()
                fragment.arguments = Bundle().apply { putParcelable("uri", uri) }
                fragment.show(activity.supportFragmentManager, "App2AppBottomSheetDialogFragment")
                null
            }
        }
    }
}
