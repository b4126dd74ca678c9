/*
 * Copies each emitted login id into the tracker's sessionId and into the cachedLanguage of the
 * sink's storage. Non-blank ids go through toClickstreamKey and are skipped when unchanged; blank
 * ids are written as they are.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector

class LoginIdCollector(
    val viewModel: ClickstreamTracker
) : FlowCollector<String> {
    override suspend fun emit(loginId: String) {
        if (!loginId.isBlank()) {
            viewModel.let {
                val newId = toClickstreamKey(loginId)
                if (it.sessionId == newId) return
                it.sessionId = newId
                it.clickstreamSink?.storage?.cachedLanguage = newId
            }
        } else {
            viewModel.let {
                it.sessionId = loginId
                it.clickstreamSink?.storage?.cachedLanguage = loginId
            }
        }
    }
}
