/*
 * Logs the user out and clears stored data. The controller's logOut runs synchronously, and only
 * while the holder reports not active. The stand storage reset and auth storage clear are launched
 * on default coroutine scopes and are not awaited, so they may still be running after the lambda
 * returns.
 */
package sid.sdk.init

import kotlinx.coroutines.launch

import org.koin.generated.DefaultKy.AuthController2
import org.koin.generated.DefaultKy.ContextBinding
import org.koin.generated.DefaultKy.CoroutineScopesImpl
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.LazyHolder3
import org.koin.generated.DefaultKy.StandStorage

internal val logoutAction: () -> Unit = {
    val hHolder = LazyHolder3.holderLazy.value

    if (!hHolder.isActive()) {
        DiLogger.log("APP_TOKEN", "logout")
        (hHolder.controllerBinding.controller as AuthController2).logOut()
    }

    val standStorage = ContextBinding.instance().kitHolder.storage as StandStorage
    (standStorage.coroutineScopes as CoroutineScopesImpl).defaultScope.launch {
        standStorage.resetStandStorage()
    }
    SID.Login.authInitializer.authInteractor.clearAuthDataUseCase.run {
        (coroutineScopes as CoroutineScopesImpl).defaultScope.launch { clearAuthStorage() }
    }
}
