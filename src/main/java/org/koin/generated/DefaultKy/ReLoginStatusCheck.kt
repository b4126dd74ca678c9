/*
 * Builds a suspend block that works out the relogin status and passes it to onResult.
 */
package org.koin.generated.DefaultKy

import java.util.Date

import kotlinx.coroutines.CoroutineScope

fun ReLoginStatusCheck(
    interactor: AppTokenDependencies,
    onResult: (Any) -> Unit
): suspend CoroutineScope.() -> Unit = {
    // Wait for a pending config job before reading the relogin state
    (interactor.configInteractor.configStore as ConfigStore).job?.join()

    val relogin = (interactor.authRepository as AuthRepositoryImpl).isReloginEnabled()
    val reloginInfo = (interactor.authRepository as AuthRepositoryImpl).getReloginInfo()

    val day = 86_400_000L

    val status = if (!relogin) {
        ReloginStatusNone
    } else if (reloginInfo == null) {
        ReloginStatusNoData
    } else {
        // Validity window in milliseconds. For example, days = 3 gives 259,200,000.
        val validity = interactor.configInteractor.config.days * day
        // Expired only when now is strictly past the timestamp plus the window. Equal counts as
        // valid.
        if (Date().time > reloginInfo.timestamp + validity) ReloginStatusExpired else ReloginStatusValid
    }

    onResult(status)
}
