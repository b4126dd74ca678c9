/*
 * Builds a message naming App2AppBottomSheetDialogFragment and the uri. A null uri shows as
 * "null".
 */
package sid.sdk.init

import android.net.Uri
import kotlin.jvm.functions.Function0

internal class SidLoginLoginWithIdAppUriLambda(private val uri: Uri?) :
    Function0<String> {
    override fun invoke(): String {
        return "App2AppBottomSheetDialogFragment - uri - $uri"
    }
}
