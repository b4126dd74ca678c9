/*
 * Wraps the payload in a FirstShowEvent and suspends on handleIntent.
 */
package org.koin.generated.DefaultKy

internal suspend fun ElkIntentHandler.dispatch(payload: FirstShowPayload) {
    handleIntent(FirstShowEvent(payload))
}
