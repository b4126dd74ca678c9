package sid.sdk.init

import android.net.Uri
import kotlin.jvm.functions.Function0
import org.koin.generated.DefaultKy.IIIIIIIIIIIIII1II
import org.koin.generated.DefaultKy.lIlllllll

internal class SidLoginGetSeamlessUriSchemeLambda(private val uri: Uri) : Function0<String?> {
    override fun invoke(): String? {
        if (SID.Login.isNewAuth()) {
            // The handler is only checked for its type; the value comes from the uri itself
            SID.Login.getAuthInitializer().do__2.this_.do__2 as lIlllllll
            // Both branches read the same query parameter from the given uri. The result is null
            // when that parameter is absent.
            return uri.getQueryParameter(IIIIIIIIIIIIII1II.try_("63324a6c636b6c45556d566b61584a6c5933513d"))
        } else {
            // The returned manager is discarded here; only the lookup call runs.
            SID.Login.getManager()
            return uri.getQueryParameter(IIIIIIIIIIIIII1II.try_("63324a6c636b6c45556d566b61584a6c5933513d"))
        }
    }
}
