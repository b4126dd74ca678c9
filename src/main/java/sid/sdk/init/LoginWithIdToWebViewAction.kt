/*
 * Opens the web auth screen for a login URI and returns whether starting the activity succeeded.
 * The new stack requires state and nonce query parameters, stores them in the login handler's
 * AuthStateHolder, then builds the auth URI with SidUriBuilder. The legacy stack stores them on
 * SID.Login.manager and builds the URI with buildAuthUri.
 */
package sid.sdk.init

import android.app.Activity
import android.net.Uri

import org.koin.generated.DefaultKy.AuthStateHolder
import org.koin.generated.DefaultKy.SidLoginHandler
import org.koin.generated.DefaultKy.SidUriBuilder
import org.koin.generated.DefaultKy.WebAuthIntents

internal class LoginWithIdToWebViewAction(
    private val activity: Activity,
    private val uri: Uri
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (SID.Login.isNewAuth()) {
            val loginHandler = SID.Login.authInitializer.authInteractor
                .loginWithNativeWebViewUseCase.sidAuthFeatures as SidLoginHandler
            // A missing state or nonce throws IllegalStateException outside runCatching, so the
            // exception reaches the caller instead of becoming false.
            val state = uri.getQueryParameter("state")
                ?: throw IllegalStateException("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
            val nonce = uri.getQueryParameter("nonce")
                ?: throw IllegalStateException("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
            val stateHolder = loginHandler.stateHolder as AuthStateHolder
            stateHolder.state = state
            stateHolder.nonce = nonce
            // Any exception from createAuthUri, intent creation or startActivity turns into a
            // false result.
            return kotlin.runCatching {
                val authUri = (loginHandler.uriBuilder as SidUriBuilder).createAuthUri(uri)
                activity.startActivity(WebAuthIntents.createWebAuthIntent(activity, authUri))
            }.isSuccess
        }
        with(SID.Login.manager) {
            // On this path, absent parameters are stored as null rather than rejected.
            state = uri.getQueryParameter("state")
            nonce = uri.getQueryParameter("nonce")
            return kotlin.runCatching {
                WebAuthIntents.createWebAuthIntent(activity, buildAuthUri(uri)).run {
                    activity.startActivity(this)
                }
            }.isSuccess
        }
    }
}
