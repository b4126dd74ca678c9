package sid.sdk.init

import android.net.Uri

/**
 * Lazy log message; the string is built only when invoked.
 */
internal class LoginWithIdUriLog(private val uri: Uri) : () -> String {
    override fun invoke(): String {
        return "LoginWithId - uri = $uri"
    }
}
