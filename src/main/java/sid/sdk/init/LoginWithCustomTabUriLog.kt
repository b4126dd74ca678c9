/*
 * Lazily builds the log message for a URI opened in a custom tab.
 */
package sid.sdk.init

import android.net.Uri

internal class LoginWithCustomTabUriLog(private val uri: Uri) : () -> String {
    override fun invoke(): String {
        return ("LoginWithCustomTab - uri - $uri")
    }
}
