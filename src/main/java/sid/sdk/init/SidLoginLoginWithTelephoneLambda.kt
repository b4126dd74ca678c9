/*
 * Passes context and uri to if__2 on the initializer's throw_ handler or, in the legacy path, to
 * the manager's if__3. It returns nothing, so the caller gets no result from either handler.
 */
package sid.sdk.init

import android.content.Context
import android.net.Uri
import kotlin.jvm.functions.Function0
import org.koin.generated.DefaultKy.lIlllllll

internal class SidLoginLoginWithTelephoneLambda(private val context: Context, private val uri: Uri) :
    Function0<Unit> {
    override fun invoke() {
        if (SID.Login.isNewAuth()) {
            (SID.Login.getAuthInitializer().do__2.throw_.do__2 as lIlllllll).if__2(
                context, uri
            )
        } else {
            SID.Login.getManager().if__3(context, uri)
        }
    }
}
