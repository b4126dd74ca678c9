/*
 * Forwards each Boolean emission, whose value is ignored, to the account service's
 * preloadUserData.
 */
package ru.dalsania.privafen.network.services.account

import kotlinx.coroutines.flow.FlowCollector

class PreloadUserDataCollector(
    private val service: AccountService
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        service.preloadUserData()
    }
}
