/*
 * On each Int emission, whose value is ignored, updates the service's preloaded data and only then
 * signals UserSession listeners that it changed.
 */
package ru.dalsania.privafen.network.services.account

import kotlinx.coroutines.flow.FlowCollector
import app.profile.UserSession

class UpdatePreloadedCollector(
    private val service: AccountService
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        service.updatePreloadedData()
        UserSession.preloadedDataUpdated().tryEmit(Unit)
    }
}
