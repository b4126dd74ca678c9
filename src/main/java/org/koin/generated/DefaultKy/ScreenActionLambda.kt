/*
 * Runs a load for one screen element: it runs the given block, waits the given delay, fetches the
 * ELK JSON, then either stores the payload as an offer or invalidates the entry. Any exception is
 * rethrown after onFailure has run.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ScreenActionLambda(
    private val onFailure: suspend (CoroutineScope) -> Unit,
    private val block: suspend (CoroutineScope) -> Unit,
    private val delayMillis: Long,
    private val repository: OfferDataLoader,
    private val screenName: String,
    private val elementName: String,
    private val loadType: OfferSource
) {
    suspend fun run(scope: CoroutineScope) {
        runCatching {
            block(scope)
            delay(delayMillis)

            // A NATIVE source also passes the screen name as nativeDeeplink; other sources pass
            // null there.
            val result = repository.elkRepository.fetchElkJson(
                // the root screen is requested without a deep link
                deepLink = if (screenName == "!ITS_ELK_ROOT_SCREEN!") null else screenName,
                nativeDeeplink = if (loadType == OfferSource.NATIVE) screenName else null,
                elementName = elementName
            )

            // Results that are neither success nor error are ignored.
            when (result) {
                is ResponseSuccess -> {
                    repository.loadOffer(
                        screenName = screenName,
                        elementName = elementName,
                        payload = result.payload,
                        source = loadType
                    )
                }

                is ErrorResult -> {
                    repository.invalidate(screenName, elementName)
                }

                else -> {}
            }
        }.also {
            // runs on success and on failure, before a failure is rethrown
            onFailure(scope)
        }.onFailure {
            // Rethrowing passes both errors and cancellation on to the caller.
            throw it
        }
    }
}
