/*
 * Starts an SSO phone login inside a host screen and releases it when the owning lifecycle ends.
 * startSsoAuth sets up the provider and picks a form theme from night mode. It then builds an SDK
 * whose listener and settings share one random uuid, and initializes and starts that SDK.
 * onDestroy releases whichever SDK was stored last.
 */
package ru.dalsania.privafen.ui.registration.mts

import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di2.ApiEndpoints
import ru.dalsania.privafen.R
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.account.SSOAccountConfig
import ru.telvolin.sso.data.FormTheme
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.ssobox.SDKSSO
import java.util.UUID

class MtsLibComponent : DefaultLifecycleObserver {

    private var sdk: SDKSSO? = null

    fun startSsoAuth(
        context: Context,
        childFragmentManager: FragmentManager,
        successAction: (String, String) -> Unit,
        errorAction: (String) -> Unit
    ) {
        SDKSSOProvider.initialize(
            context,
            arrayOf(),
            SSOAccountConfig(false, false, false)
        )

        val repo = SDKSSOProvider.repository
        SDKSSOProvider.logger = MtsSsoLogger()

        // Only the night bits of uiMode decide the form theme
        val mode = Configuration(context.resources.configuration).uiMode and Configuration.UI_MODE_NIGHT_MASK

        // Both an undefined night mode and an explicit "no" fall back to the light form.
        val formTheme = when (mode) {
            Configuration.UI_MODE_NIGHT_YES -> FormTheme.DARK
            Configuration.UI_MODE_NIGHT_NO -> FormTheme.LIGHT
            else -> FormTheme.LIGHT
        }
        // Each call makes a new uuid and puts it in both the settings and the listener, so the
        // success callback reports the same value the form was started with.
        val uuid = UUID.randomUUID().toString()

        sdk = SDKSSOProvider.getSdk(
            R.id.viewMts,
            repo,
            MtsAuthFormListener(errorAction, context, successAction, uuid),
            SSOSettings(
                "SampleApp",
                "${ApiEndpoints.baseIdUrl}mts",
                arrayOf("phone"),
                uuid,
                formTheme
            )
        )
        // The SDK is initialized before authorization starts, and both steps are skipped if getSdk
        // gave null.
        sdk?.initialize(childFragmentManager)
        sdk?.startAuthorization()
    }

    /**
     * Runs only if this object was added as an observer, and does nothing when no SDK has been
     * started.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        sdk?.release()
    }
}
