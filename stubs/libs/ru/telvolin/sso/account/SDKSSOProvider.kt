// Stand-in for the MTS ID sign-in SDK's entry point (its core, AccountModule, is not in the tree; a sign-in
// service is not rebuilt). It keeps the app's logger and hands out an SDKSSO whose sign-in reaches no
// server: it ends at once through the listener's error path.
package ru.telvolin.sso.account

import android.content.Context
import androidx.fragment.app.FragmentManager
import ru.telvolin.sso.data.AuthFormException
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.logger.SSOLogger
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.ssobox.SDKSSO

/** The SDK's account store; the stand-in keeps no accounts. */
interface IdentityTokenRepository

object SDKSSOProvider {
    val repository: IdentityTokenRepository = object : IdentityTokenRepository {}
    var logger: SSOLogger? = null

    fun initialize(context: Context, certificatesRaw: Array<Int>, config: SSOAccountConfig = SSOAccountConfig()) {}

    fun getSdk(containerId: Int, repo: IdentityTokenRepository, listener: AuthFormListener, ssoSettings: SSOSettings): SDKSSO =
        object : SDKSSO {
            override fun initialize(fm: FragmentManager) {}

            override fun startAuthorization() {
                val e = AuthFormException("no MTS ID server is reachable", ssoSettings.redirectUrl)
                logger?.log(SSOLog.Error("authorization failed", SSOLogCategory.USER, e))
                listener.onAuthError(e)
            }

            override fun release() {}
        }
}
