/*
 * Builds a message naming LoginApp2App and the uri. A null uri shows as "null".
 */
package sid.sdk.init

import android.net.Uri
import kotlin.jvm.functions.Function0

internal class SidLoginLoginWithIdLoginApp2AppLambda(private val uri: Uri?) :
    Function0<String> {
    override fun invoke(): String {
        return "LoginApp2App - uri - $uri"
    }
}
