/*
 * Starts an app-to-app login by opening the given URI as a new-task activity, after storing the
 * URI's state and nonce where the active auth flow reads them. invoke picks the flow: when
 * SID.Login.isNewAuth is set, the values go into storage reached through the auth initializer;
 * otherwise they go into the login manager. Both paths append auth_type for APP_2_APP, log the
 * outcome and, only if the activity started, record APP_2_APP as the auth type and call
 * SID.Login.logout(). The boolean result says whether the activity was started.
 */
package sid.sdk.init

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.koin.generated.DefaultKy.II1IIIIIIIl1IIII
import org.koin.generated.DefaultKy.IIIIlIlIIIII
import org.koin.generated.DefaultKy.IIIl1IIII1IIIII
import org.koin.generated.DefaultKy.lIlllllll
import org.koin.generated.DefaultKy.llll1llllIl1lllll
import sid.sdk.global.models.TypeAuthModel

internal class AutoAuthAction(
    private val context: Context,
    private val uri: Uri
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (SID.Login.isNewAuth) {
            return autoAuthBySDKState(SID.Login.authInitializer)
        }
        return autoAuthByLoginManager(SID.Login.manager)
    }

    // для новой авторизации
    private fun autoAuthBySDKState(
        sdkController: IIIIlIlIIIII
    ): Boolean {
        val authUseCase = sdkController
            .do__2
            .class_
            .do__2 as lIlllllll

        // A missing state or nonce makes error() throw IllegalStateException before anything is
        // stored or launched, so this path never runs with absent parameters.
        val state = uri.getQueryParameter("state") ?: error(
            "state не задан, " + "формируйте URI через метод SID.Login.createLoginUri()"
        )
        val nonce = uri.getQueryParameter("nonce") ?: error(
            "nonce не задан, " + "формируйте URI через метод SID.Login.createLoginUri()"
        )
        val authStorage = authUseCase.do__2 as II1IIIIIIIl1IIII
        authStorage.try_ = state
        authStorage.case_ = nonce
        (authUseCase.do__2 as II1IIIIIIIl1IIII).else_ = null

        // Перенаправление
        val result = runCatching {
            val targetUri = uri.buildUpon()
                .appendQueryParameter("auth_type", TypeAuthModel.APP_2_APP.type)
                .build()
            val intent = Intent(Intent.ACTION_VIEW, targetUri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // The log call runs on success as well, with an empty message and a null throwable.
        llll1llllIl1lllll.do__2("SIDLogin", result.exceptionOrNull()?.message ?: "", result.exceptionOrNull()?.fillInStackTrace())

        if (result.isSuccess) {
            (authUseCase.do__2 as II1IIIIIIIl1IIII).do__5(TypeAuthModel.APP_2_APP)
            SID.Login.logout()
        }
        return result.isSuccess
    }

    // для старой авторизации
    private fun autoAuthByLoginManager(
        loginManager: IIIl1IIII1IIIII
    ): Boolean {
        // Unlike the new flow, missing parameters are stored here as null rather than rejected.
        loginManager.if__2 = uri.getQueryParameter("state")
        loginManager.for_ = uri.getQueryParameter("nonce")
        val result = runCatching {
            val targetUri = uri.buildUpon()
                .appendQueryParameter("auth_type", TypeAuthModel.APP_2_APP.type)
                .build()
            val intent = Intent(Intent.ACTION_VIEW, targetUri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        llll1llllIl1lllll.do__2("SIDLoginManager", result.exceptionOrNull()?.message ?: "", result.exceptionOrNull()?.fillInStackTrace())

        if (result.isSuccess) {
            loginManager.new_ = TypeAuthModel.APP_2_APP
            SID.Login.logout()
        }
        return result.isSuccess
    }
}
