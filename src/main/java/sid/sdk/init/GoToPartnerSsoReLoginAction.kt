/*
 * Opens the partner SSO link described by information from the given activity, and asks the
 * launcher to use re-login mode.
 */
package sid.sdk.init

import androidx.fragment.app.r_2
import org.koin.generated.DefaultKy.SsoLinkLauncher
import org.koin.generated.DefaultKy.SsoMode
import sid.sdk.global.models.LinkInformation

internal class GoToPartnerSsoReLoginAction(
    private val fragmentActivity: r_2,
    private val information: LinkInformation
) : () -> Unit {
    override fun invoke() {
        SsoLinkLauncher.launchSso(fragmentActivity, information, SsoMode.RE_LOGIN)
    }
}
