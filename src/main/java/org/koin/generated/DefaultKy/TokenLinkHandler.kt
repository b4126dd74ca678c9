/*
 * Handles a received token. A non-empty token is saved into SID settings and the widgets are
 * refreshed. Then the current link information is read and a repository job is launched. If a link
 * exists, it is routed either through partner SSO or straight to the link opener.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch
import sid.sdk.global.models.LinkInformation
import sid.sdk.init.SID

internal class TokenLinkHandler(private val tokenViewModel: TokenViewModel) : (String?) -> Unit {

    override fun invoke(value: String?) {
        val isTokenEmpty = value.isNullOrEmpty()
        if (!isTokenEmpty) {
            SID.Settings.setMainSettings(token = value)
            SID.ELK.updateWidgets()
        }
        val ssoRouter = tokenViewModel.ssoRouter
        val linkRepository = tokenViewModel.linkRepository
        // The link snapshot is taken before LinkRepositoryJob is launched, so this call routes on
        // the value held at entry.
        val linkInformation: LinkInformation? = linkRepository.linkInformation.value
        linkRepository.scopeProvider.scope.launch(block = LinkRepositoryJob(linkRepository))
        if (linkInformation != null) {
            // Without a token the SSO flow is opened in its login failure mode
            val openOptions = if (isTokenEmpty) SsoOpenOptions.LOGIN_FAILURE else SsoOpenOptions.DEFAULT
            val onLink = SsoLinkHandler(ssoRouter, openOptions)
            // For example, a null token gives LOGIN_FAILURE and always takes the direct-open
            // branch, while a token with skipPartnerSso false goes to partner SSO.
            if (!ssoRouter.skipPartnerSso() && openOptions != SsoOpenOptions.LOGIN_FAILURE) {
                DiLogger.logEvent("APP_TOKEN", "goToPartnerSSO")
                val partnerSsoInteractor = ssoRouter.partnerSsoInteractor
                val result = PartnerSsoResultHandler(ssoRouter, linkInformation, onLink)
                partnerSsoInteractor.scopeProvider.scope.launch(
                    block = PartnerSsoJob(partnerSsoInteractor, result),
                )
            } else {
                val linkOpener = ssoRouter.linkOpener
                linkOpener.scopeProvider.scope.launch(
                    block = OpenLinkJob(true, linkOpener, linkInformation, onLink),
                )
            }
        }
    }
}
