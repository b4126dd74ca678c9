/*
 * Hands context and uri to the initializer's while_ handler or the legacy manager's do__4 to start
 * the login. It returns true whenever the call completes, whatever the handler did.
 */
package sid.sdk.init

import android.content.Context
import android.net.Uri
import kotlin.jvm.functions.Function0
import org.koin.generated.DefaultKy.lIlllllll

internal class SidLoginLoginApp2AppLambda(private val context: Context, private val uri: Uri) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        if (SID.Login.isNewAuth()) {
            (SID.Login.getAuthInitializer().do__2.while_.do__2 as lIlllllll).do__2(
                context,
                uri
            )
        } else {
            SID.Login.getManager().do__4(context, uri)
        }
        return true
    }
}
