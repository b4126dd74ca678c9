/*
 * Builds the login authorization Uri lazily as a Function0, with SID.Login.isNewAuth() choosing
 * one of two paths. The new path packs the constructor values into an llI11llll, reads them back
 * from its fields, and takes endpoint and client settings from the auth initializer. The legacy
 * path uses the raw values and settings from IIIl1IIII1IIIII. Both paths choose a base in the same
 * order: a given uri string, then an app-redirect base with app2app parameters, then a
 * scheme-and-authority fallback. Both then append the same optional and required query parameters.
 */
package sid.sdk.init

import android.net.Uri
import kotlin.jvm.functions.Function0
import org.koin.generated.DefaultKy.II1IIIIIIIl1IIII
import org.koin.generated.DefaultKy.IIIIIIIIIIIIII1II
import org.koin.generated.DefaultKy.IIIl1IIII1IIIII
import org.koin.generated.DefaultKy.llI11llll
import org.koin.generated.DefaultKy.lll1lllIl1llll
import org.koin.generated.DefaultKy.llllllllIll
import org.koin.generated.DefaultKy.llllllllllll1ll
import sid.sdk.global.models.TypeAuthModel

internal class SidLoginCreateLoginUriLambda(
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
        if (SID.Login.isNewAuth()) {
            // The cast throws ClassCastException if the initializer's nested handler is any other
            // type.
            val uriFactory = SID.Login.getAuthInitializer().do__2.try_.do__2 as lll1lllIl1llll
            // Every query value below is read from this object's fields, so which argument ends up
            // in which parameter depends on how llI11llll maps them.
            val uriData = llI11llll(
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
            val dataUriString = uriData.goto_
            // Base precedence is goto_ first, then try_, then the fallback. A goto_ Uri keeps its
            // own query, and later parameters are appended after it.
            val builder = if (dataUriString != null) {
                Uri.parse(dataUriString).buildUpon()
            } else if (uriData.try_ != null) {
                // authApp gets one of two encoded constants, chosen by llllllllllll1ll.do__3().
                val channel = if (llllllllllll1ll.do__3()) {
                    IIIIIIIIIIIIII1II.try_("63324a7662413d3d")
                } else {
                    IIIIIIIIIIIIII1II.try_("626d39755a513d3d")
                }
                // The app2app base uses the factory's endpoint string, with channel and
                // personalization read from uriFactory.do__2 as llllllllIll.
                Uri.parse(uriFactory.for_.if__2().for_)
                    .buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("app_redirect_uri", uriData.try_)
                    .appendQueryParameter("authApp", channel)
                    .appendQueryParameter(
                        "channel",
                        (uriFactory.do__2 as llllllllIll).goto_
                    )
                    .appendQueryParameter(
                        "personalization",
                        (uriFactory.do__2 as llllllllIll).this_.toString()
                    )
                    .appendQueryParameter("auth_type", TypeAuthModel.OIDC_2_APP.type)
            } else {
                // The fallback has only an encoded scheme and authority, with no path, so it
                // carries just the parameters appended below.
                Uri.Builder()
                    .scheme(IIIIIIIIIIIIII1II.try_("63324a6c636d4a68626d74705a4778765a326c75"))
                    .authority(IIIIIIIIIIIIII1II.try_("63324a6c636d4a68626d74705a413d3d"))
            }

            val dataLoginHint = uriData.this_
            // A blank hint such as "  " is skipped, as is null.
            if (dataLoginHint != null && dataLoginHint.isNotBlank()) {
                builder.appendQueryParameter("login_hint", dataLoginHint)
            }

            val dataCodeChallenge = uriData.case_
            // The PKCE parameters go in only as a pair. A challenge whose method is null adds
            // neither.
            if (dataCodeChallenge != null && uriData.else_ != null) {
                builder.appendQueryParameter("code_challenge", dataCodeChallenge)
                builder.appendQueryParameter("code_challenge_method", uriData.else_)
            }

            // appendQueryParameter never replaces, so a name already present in a goto_ base ends
            // up twice.
            builder.appendQueryParameter("client_id", (uriFactory.do__2 as llllllllIll).do__3())
            builder.appendQueryParameter("scope", uriData.do__2)
            builder.appendQueryParameter("state", uriData.if__2)
            builder.appendQueryParameter("nonce", uriData.for_)
            builder.appendQueryParameter("redirect_uri", uriData.new_)
            builder.appendQueryParameter("logUid", (uriFactory.if__2 as II1IIIIIIIl1IIII).new_)
            // The result is re-parsed from the built string, whereas the legacy path returns
            // build() directly.
            return Uri.parse(builder.build().toString())
        } else {
            // channel is computed only for the custom-tab case, which is the only branch that
            // reads it.
            val channel = if (customTabRedirectUri != null) {
                if (llllllllllll1ll.do__3()) {
                    IIIIIIIIIIIIII1II.try_("63324a7662413d3d")
                } else {
                    IIIIIIIIIIIIII1II.try_("626d39755a513d3d")
                }
            } else {
                null
            }

            // This follows the same precedence as the new path: uriString, then
            // customTabRedirectUri, then the encoded fallback.
            val uri = if (uriString != null) {
                Uri.parse(uriString)
            } else if (customTabRedirectUri != null) {
                Uri.parse(IIIl1IIII1IIIII.catch_.value.if__2().for_)
                    .buildUpon()
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("app_redirect_uri", customTabRedirectUri)
                    .appendQueryParameter("authApp", channel)
                    .appendQueryParameter(
                        "channel",
                        (IIIl1IIII1IIIII.break_.value as llllllllIll).goto_
                    )
                    .appendQueryParameter(
                        "personalization",
                        (IIIl1IIII1IIIII.break_.value as llllllllIll).this_.toString()
                    )
                    .appendQueryParameter("auth_type", TypeAuthModel.OIDC_2_APP.type)
                    .build()
            } else {
                Uri.Builder()
                    .scheme(IIIIIIIIIIIIII1II.try_("63324a6c636d4a68626d74705a4778765a326c75"))
                    .authority(IIIIIIIIIIIIII1II.try_("63324a6c636d4a68626d74705a413d3d"))
                    .build()
            }

            // buildUpon keeps any query already present in a parsed uriString.
            val builder = uri.buildUpon()

            if (loginHint != null && loginHint.isNotBlank()) {
                builder.appendQueryParameter("login_hint", loginHint)
            }

            if (codeChallenge != null && codeChallengeMethod != null) {
                builder.appendQueryParameter("code_challenge", codeChallenge)
                builder.appendQueryParameter("code_challenge_method", codeChallengeMethod)
            }

            // client_id and logUid come from IIIl1IIII1IIIII here, not from the auth initializer.
            builder.appendQueryParameter(
                "client_id",
                (IIIl1IIII1IIIII.break_.value as llllllllIll).do__3()
            )
            builder.appendQueryParameter("scope", scope)
            builder.appendQueryParameter("state", state)
            builder.appendQueryParameter("nonce", nonce)
            builder.appendQueryParameter("redirect_uri", redirectUri)
            builder.appendQueryParameter(
                "logUid",
                (IIIl1IIII1IIIII.class_.value as II1IIIIIIIl1IIII).new_
            )
            return builder.build()
        }
    }

}
