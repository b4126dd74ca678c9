/*
 * Translates token statuses collected from a flow into SDK events and passes each one to the
 * supplied callback, so an instance can be handed directly to a flow's collect call. Several
 * statuses share one event.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector
import sid.sdk.app_token.utils.events.AppTokenEvents

internal class AppTokenEventMapper(
    private val onEvent: (AppTokenEvents) -> Unit
) : FlowCollector<TokenStatus> {
    override suspend fun emit(value: TokenStatus) {
        when (value) {
            ReloginStatusExpired -> onEvent(AppTokenEvents.HasExpire)
            ReloginStatusValid -> onEvent(AppTokenEvents.IsValid)
            // NoData, ServiceUnavailable and Unreachable all surface as ServiceNotAvailable, so a
            // listener cannot tell them apart.
            ReloginStatusNoData -> onEvent(AppTokenEvents.ServiceNotAvailable)
            ReloginStatusNone -> onEvent(AppTokenEvents.RequireRelogin)
            ReloginStatusInvalidLink -> onEvent(AppTokenEvents.LinkIsNotValid)
            ReloginStatusServiceUnavailable -> onEvent(AppTokenEvents.ServiceNotAvailable)
            ReloginStatusServiceError -> onEvent(AppTokenEvents.ServiceError)
            ReloginStatusServerError -> onEvent(AppTokenEvents.ServiceError)
            ReloginStatusSuccess -> onEvent(AppTokenEvents.Success)
            ReloginStatusUnreachable -> onEvent(AppTokenEvents.ServiceNotAvailable)
            ReloginStatusCompleted -> onEvent(AppTokenEvents.Success)
        }
    }
}
