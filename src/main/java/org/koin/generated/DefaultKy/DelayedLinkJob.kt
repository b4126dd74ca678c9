/*
 * Suspends for delayMillis, hands the request's string form to AddKeyToSetCoroutine on the UI
 * storage's main scope, then submits offers feedback if the request has a return URL.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedLinkJob(
        private val delayMillis: Long,
        private val registry: ElkDependencies,
        private val request: ExtendedElkData
) {
    suspend fun run() {
        delay(delayMillis)

        (registry.uiStorage as UiRamStorage).apply {
            val requestJson = request.toString()
            // Not joined: run goes on to the feedback step without waiting for this coroutine.
            coroutineScopes.mainScope.launch {
                AddKeyToSetCoroutine(value = requestJson)
            }
        }
        registry.repository.run {
            request.returnUrl?.let { returnUrl ->
                (this as ElkApiClient)
                    .submitOffersFeedback(
                        returnUrl,
                        request.continueData.url
                    )
            }
        }
    }
}
