/*
 * Restarts the configuration request. Each call takes a lock on the owner ConfigSyncer, cancels
 * the requestRunner's current job, stores a new job that runs ConfigCallLambda in the
 * DefaultScopeProvider's scope, and then clears isFirstRequest.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sid.sdk.global.models.StandName

class ConfigUpdateLambda(private val owner: ConfigSyncer) : suspend (StandName, String) -> Unit {
    override suspend fun invoke(standName: StandName, clientID: String) {
        synchronized(owner) {
            val requestRunner = owner.requestRunner
            val callConfig = ConfigCallLambda(owner)
            val job = requestRunner.job
            // The cast throws ClassCastException if scopeProvider is of any other type.
            val scope = (requestRunner.scopeProvider as DefaultScopeProvider).coroutineScope()
            // Отменяем предыдущий запрос перед запуском нового
            job?.cancel()
            val startDelay = 0L
            // The job is read, cancelled and replaced under one lock, so of two overlapping calls
            // only the later job survives. launch returns without waiting, so the lock is not held
            // while the config call runs.
            requestRunner.job = scope.launch {
                delay(startDelay)
                callConfig.invoke()
            }
            if (owner.isFirstRequest) {
                owner.isFirstRequest = false
            }
        }
    }
}
