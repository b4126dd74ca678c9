/*
 * Parses a redirect Uri into an SIDResultModel through the initializer's final_ handler or the
 * legacy manager's if__2. No null check is needed because uri is non-null.
 */
package sid.sdk.init

import android.net.Uri
import kotlin.jvm.functions.Function0
import org.koin.generated.DefaultKy.lll1lllllll1lllll
import sid.sdk.auth.model.SIDResultModel

internal class SidLoginGetIdAuthResultUriLambda(private val uri: Uri) :
    Function0<SIDResultModel> {
    override fun invoke(): SIDResultModel {
        if (SID.Login.isNewAuth()) {
            return (SID.Login.getAuthInitializer().do__2.final_.do__2 as lll1lllllll1lllll).do__2(
                uri
            )
        } else {
            return SID.Login.getManager().if__2(uri)
        }
    }
}
