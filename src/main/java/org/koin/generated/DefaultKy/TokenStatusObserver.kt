/*
 * Reacts to token status updates by launching a token refresh on the main scope when the relogin
 * status is expired or has no data. Other statuses are ignored.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch
import sid.sdk.global.models.OIDCParams

class TokenStatusObserver(
    private val host: AuthController2,
    private val oidcParams: OIDCParams,
) : Function1<TokenStatus, Unit> {
    override fun invoke(tokenStatus: TokenStatus) {
      if (tokenStatus is ReloginStatusExpired || tokenStatus is ReloginStatusNoData) {
        host.authSession.coroutineScopes.mainScope.launch {
            host.authSession.tokenRefreshJob(oidcParams)
          }
      }
    }
}
