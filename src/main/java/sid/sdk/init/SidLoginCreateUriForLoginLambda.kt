/*
 * Defers building the login Uri by forwarding its nine constructor values, in the same order, to
 * SID.Login.createLoginUri. Nothing is computed at construction, so any state that call reads is
 * read only when invoke runs.
 */
package sid.sdk.init

import android.net.Uri
import kotlin.jvm.functions.Function0

internal class SidLoginCreateUriForLoginLambda(
    private val scope: String,
    private val state: String,
    private val nonce: String,
    private val redirectUri: String,
    private val customTabRedirectUri: String?,
    private val codeChallenge: String?,
    private val codeChallengeMethod: String?,
    private val uriString: String?,
    private val loginHint: String?
) : Function0<Uri> {
    override fun invoke(): Uri {
        return SID.Login.createLoginUri(
            scope,
            state,
            nonce,
            redirectUri,
            customTabRedirectUri,
            codeChallenge,
            codeChallengeMethod,
            uriString,
            loginHint
        )
    }
}
