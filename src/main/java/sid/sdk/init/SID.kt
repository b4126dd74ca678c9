package sid.sdk.init

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.koin.generated.DefaultKy.AppContextSupplier
import org.koin.generated.DefaultKy.SidLoginLauncher
import sid.sdk.auth.model.SIDResultModel

/**
 * Entry point of the Sber ID SDK. The SDK's own servers (config, token exchange, analytics) are not
 * reached here: the login is handed to the Sber ID app when one is installed, and its redirect is
 * read back by getIDAuthResult.
 */
object SID {
    @Volatile
    var isInitialized: Boolean = false
        private set

    object Initializer {
        fun initialize(application: Application) {
            AppContextSupplier.context = application.applicationContext
            isInitialized = true
        }
    }

    object Settings {
        /** The partner's client_id, sent with every login URI. */
        @Volatile
        internal var partnerId: String? = null

        /** A null partnerId keeps the one set before. */
        fun setMainSettings(partnerId: String? = null) = runIfInitialized {
            partnerId?.let { this.partnerId = it }
        }
    }

    object Login {
        // state and nonce of the login in progress; one redirect reads and clears them
        private var state: String? = null
        private var nonce: String? = null

        fun createUriForLogin(
            clientId: String,
            scope: String,
            state: String,
            nonce: String,
            redirectUri: String,
            codeChallenge: String? = null,
            codeChallengeMethod: String? = null,
        ): Uri = runIfInitialized {
            Settings.setMainSettings(clientId)
            val builder = Uri.Builder()
                .scheme("sidlogin")
                .authority("sid")
            // The challenge and its method are added only as a pair.
            if (codeChallenge != null && codeChallengeMethod != null) {
                builder.appendQueryParameter("code_challenge", codeChallenge)
                builder.appendQueryParameter("code_challenge_method", codeChallengeMethod)
            }
            builder.appendQueryParameter("client_id", Settings.partnerId)
            builder.appendQueryParameter("scope", scope)
            builder.appendQueryParameter("state", state)
            builder.appendQueryParameter("nonce", nonce)
            builder.appendQueryParameter("redirect_uri", redirectUri)
            builder.build()
        }

        /**
         * Saves state and nonce, then opens the Sber ID app. Returns false when no app takes the
         * login (the web login needs the SDK's server config, which is not loaded).
         */
        fun loginWithID(activity: FragmentActivity, uri: Uri): Boolean = runIfInitialized {
            state = uri.getQueryParameter("state")
                ?: error("state не задан, формируйте URI через метод SID.Login.createLoginUri()")
            nonce = uri.getQueryParameter("nonce")
                ?: error("nonce не задан, формируйте URI через метод SID.Login.createLoginUri()")
            SidLoginLauncher.openSidLogin(uri)
        }

        fun getIDAuthResult(intent: Intent): SIDResultModel = runIfInitialized {
            val uri = intent.data ?: return@runIfInitialized SIDResultModel()
            val result = SIDResultModel()
            val returnedState = uri.getQueryParameter("state")
            // Success needs a code parameter and a returned state equal to the stored one.
            result.isSuccess = uri.getQueryParameter("code") != null && state == returnedState
            if (result.isSuccess == true) {
                result.state = returnedState
                result.nonce = nonce
                result.authCode = uri.getQueryParameter("code")
            } else {
                result.errorDescription = when {
                    uri.getQueryParameter("error") != null -> uri.getQueryParameter("error")
                    state != returnedState -> "invalid_state"
                    else -> "internal_error"
                }
                result.errorCode = uri.getQueryParameter("error_code")
            }
            // One state yields one result.
            state = null
            nonce = null
            result
        }
    }
}
