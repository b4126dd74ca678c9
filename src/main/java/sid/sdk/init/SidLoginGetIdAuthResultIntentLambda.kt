/*
 * Turns the data Uri of an Intent into an SIDResultModel, using the initializer's final_ handler
 * or, in the legacy path, the manager's if__2. An Intent without data returns a default
 * SIDResultModel() in both paths.
 */
package sid.sdk.init

import android.content.Intent
import kotlin.jvm.functions.Function0
import org.koin.generated.DefaultKy.lll1lllllll1lllll
import sid.sdk.auth.model.SIDResultModel

internal class SidLoginGetIdAuthResultIntentLambda(private val intent: Intent) :
    Function0<SIDResultModel> {
    override fun invoke(): SIDResultModel {
        if (SID.Login.isNewAuth()) {
            val authInitializer = SID.Login.getAuthInitializer()
            val data = intent.data ?: return SIDResultModel()
            return (authInitializer.do__2.final_.do__2 as lll1lllllll1lllll).do__2(data)
        } else {
            return SID.Login.getManager().if__2(intent.data ?: return SIDResultModel())
        }
    }
}
