/*
 * Lazily builds the log message for a URI shown in the bottom sheet.
 */
package sid.sdk.init

import android.net.Uri

internal class App2AppWebUriLog(private val uri: Uri) : () -> String {
    override fun invoke(): String {
        return "Login with Id - show app2app bottom sheet = $uri"
    }
}
