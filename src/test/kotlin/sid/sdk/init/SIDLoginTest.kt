/*
 * Drives the SID login under Robolectric. A login URI is built with its own client id, state,
 * nonce and PKCE challenge, and login starts from a FragmentActivity. Redirects are then checked
 * against the state that login registered. A second test checks PkceUtils: the challenge of a
 * known verifier and the shape of a random verifier.
 */
package sid.sdk.init

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sid.sdk.auth.pkce.PkceUtils

@RunWith(RobolectricTestRunner::class)
class SIDLoginTest {
    /**
     * Builds the redirect the way the app would receive it, so only the query changes between
     * cases.
     */
    private fun redirect(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("appsber://callback?$query"))

    @Test
    fun loginRedirectIsAcceptedOnlyForItsState() {
        SID.Initializer.initialize(RuntimeEnvironment.getApplication())
        SID.Settings.setMainSettings("client-1")
        val uri = SID.Login.createUriForLogin(
            clientId = "client-2", scope = "openid", state = "s1", nonce = "n1",
            redirectUri = "appsber://callback", codeChallenge = "ch", codeChallengeMethod = "S256",
        )
        // The client id passed to createUriForLogin appears in the URI, not the client-1 set in
        // the main settings.
        assertEquals("client-2", uri.getQueryParameter("client_id"))
        assertEquals("ch", uri.getQueryParameter("code_challenge"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Starting login is what the redirects below are matched against, state s1 and nonce n1
        // included.
        SID.Login.loginWithID(activity, uri)

        val ok = SID.Login.getIDAuthResult(redirect("result=SUCCESS&state=s1&code=c1"))
        assertEquals(true, ok.isSuccess)
        assertEquals("c1", ok.authCode)
        // The redirect carries no nonce, so n1 here comes from the login that was started.
        assertEquals("n1", ok.nonce)

        // the state is used up by the first redirect
        val again = SID.Login.getIDAuthResult(redirect("state=s1&code=c1"))
        assertFalse(again.isSuccess!!)
        assertEquals("invalid_state", again.errorDescription)

        // Logging in again makes s1 usable once more, so the error redirect reports its own error
        // instead of invalid_state.
        SID.Login.loginWithID(activity, uri)
        val denied = SID.Login.getIDAuthResult(redirect("state=s1&error=access_denied&error_code=401"))
        assertFalse(denied.isSuccess!!)
        assertEquals("access_denied", denied.errorDescription)
        assertEquals("401", denied.errorCode)
    }

    @Test
    fun pkceChallengeIsS256OfTheVerifier() {
        // RFC 7636, appendix B
        assertEquals(
            "E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
            PkceUtils.deriveCodeVerifierChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"),
        )
        // A random verifier must be 43 to 128 characters drawn from letters, digits, underscore
        // and hyphen.
        assertTrue(PkceUtils.generateRandomCodeVerifier(java.security.SecureRandom()).matches(Regex("[A-Za-z0-9_-]{43,128}")))
    }
}
