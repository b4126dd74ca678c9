/*
 * Produces a PKCE pair: the caller keeps the verifier and sends its hashed challenge with
 * codeChallengeMethod.
 */
package sid.sdk.auth.pkce

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * PKCE (RFC 7636): a random code verifier and its S256 challenge, both base64url without padding.
 */
object PkceUtils {
    private const val ENCODING = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    val codeChallengeMethod: String = "S256"

    fun generateRandomCodeVerifier(entropySource: SecureRandom): String {
        // 64 random bytes encode to 86 characters without padding, inside RFC 7636's 43 to 128.
        val bytes = ByteArray(64)
        entropySource.nextBytes(bytes)
        return Base64.encodeToString(bytes, ENCODING)
    }

    fun deriveCodeVerifierChallenge(codeVerifier: String): String {
        // The verifier's characters are ASCII, so ISO-8859-1 gives one byte per character.
        val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.ISO_8859_1))
        return Base64.encodeToString(digest, ENCODING)
    }
}
