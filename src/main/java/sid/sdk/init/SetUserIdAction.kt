/*
 * Applies a user id by launching a coroutine on a main coroutine scope, so invoke returns before
 * the id has necessarily been applied. When SID.Login.isNewAuth is true, it takes setUserIDUseCase
 * from the auth interactor and runs SetUserIdCoroutine. Otherwise it takes setElkUserIdUseCase
 * from an ElkAnalyticStorage and runs StringSuspendAction.
 */
package sid.sdk.init

import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.AuthInitializer
import org.koin.generated.DefaultKy.AuthQueue
import org.koin.generated.DefaultKy.ElkAnalyticStorage
import org.koin.generated.DefaultKy.ElkStorageHolder
import org.koin.generated.DefaultKy.KoinCoroutineScopes
import org.koin.generated.DefaultKy.SetUserIDCaseArg
import org.koin.generated.DefaultKy.SetUserIdCoroutine
import org.koin.generated.DefaultKy.SharedFlowsArg
import org.koin.generated.DefaultKy.StringSuspendAction

internal class SetUserIdAction(
    private val userID: String,
): () -> Unit {
    override fun invoke() {
        // The branch is chosen anew on each call, so switching the flag affects later invocations.
        if (SID.Login.isNewAuth) {
            val authInitializer: AuthInitializer = SID.Login.authInitializer
            val sessionManager: AuthQueue = authInitializer.authInteractor
            val setUserIDCaseArg: SetUserIDCaseArg = sessionManager.setUserIDUseCase
            val scopeArg = setUserIDCaseArg.coroutineScopes
            // This cast requires the use case's scope holder to be KoinCoroutineScopes. Any other
            // type throws ClassCastException before anything is launched.
            val scopes: KoinCoroutineScopes = scopeArg as KoinCoroutineScopes
            // The use case object is handed to the coroutine together with the id, and the
            // launched job is not kept, so callers cannot wait for or cancel it here.
            scopes.mainScope.launch(
                block = SetUserIdCoroutine(setUserIDCaseArg, userID, null)
            )
        }else {
            // The old path reads its use case from ElkAnalyticStorage instead of the auth
            // interactor. The cast and launch that follow mirror the new path.
            val elkStorage: ElkAnalyticStorage = ElkStorageHolder.lazyInstance()
            val sharedFlowsArg: SharedFlowsArg = elkStorage.setElkUserIdUseCase
            val scopeArg = sharedFlowsArg.coroutineScopes
            val scopes: KoinCoroutineScopes = scopeArg as KoinCoroutineScopes
            scopes.mainScope.launch(
                block = StringSuspendAction(sharedFlowsArg, userID, null)
            )
        }
    }
}
