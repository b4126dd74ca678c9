/*
 * Decides whether a WebView redirect Uri counts as a successful login. The new path delegates to
 * the case_ handler. The legacy path needs the state parameter to equal manager.if__2 and a code
 * parameter to be present.
 */
package sid.sdk.init

import android.net.Uri
import kotlin.jvm.functions.Function0

internal class SidLoginIsSuccessResultWebViewLambda(private val uri: Uri) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        if (SID.Login.isNewAuth()) {
            return SID.Login.getAuthInitializer().do__2.case_.do__2(
                uri
            )
        } else {
            val manager = SID.Login.getManager()
            val queryState = uri.getQueryParameter("state")
            val isSameState = manager.if__2.equals(queryState)
            // Only presence is checked, so an empty "code=" still counts as having a code.
            val hasCode = uri.getQueryParameter("code") != null
            return isSameState && hasCode
        }
    }
}
