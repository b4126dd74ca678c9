/*
 * Handles a link click once the token status is known by launching TokenExchangeSuspendLambda on
 * the main scope. It passes true for the two relogin statuses and false for every other status.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sid.sdk.global.models.LinkInformation

class LinkClickLambda(val model: AuthController2, val linkInformation: LinkInformation, val onLink: Function1<LinkModel, Unit>) : Function1<TokenStatus, Unit> {
    override fun invoke(tokenStatus: TokenStatus) {
        val container = model.model
        if (tokenStatus is ReloginStatusNoData || tokenStatus is ReloginStatusNone) {
            val scope = (container.coroutineScopes as AppCoroutineScopes).mainScope
            scope.launch(block = TokenExchangeSuspendLambda(true, container, linkInformation, onLink, null) as suspend CoroutineScope.() -> Unit)
        } else {
            // Reports an empty LinkModel right away, then cancels any earlier exchange. The new
            // one is stored in model.job so that a later click can cancel it.
            onLink(LinkModel(""))
            model.job?.cancel()
            val ioScope = (container.coroutineScopes as AppCoroutineScopes).mainScope
            model.job = ioScope.launch(block = TokenExchangeSuspendLambda(false, container, linkInformation, onLink, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
