/*
 * Suspending function object that emits its fixed OidcStand into storage.oidcStandFlow on each
 * call.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.n0_2

class SetOidcStandAction(private val storage: StandStorage, private val oidcStand: OidcStand) : suspend (n0_2) -> Unit {
    override suspend fun invoke(scope: n0_2) {
        storage.oidcStandFlow.emit(oidcStand)
    }
}
