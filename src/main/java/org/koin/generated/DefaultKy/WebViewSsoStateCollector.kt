package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Replaces the current SSO state with the received link and color; null pairs are ignored.
 */
class WebViewSsoStateCollector(
    val stateHolder: TokenViewModel
) : FlowCollector<Pair<String, Int?>?> {

    override suspend fun emit(value: Pair<String, Int?>?) {
        // A null pair is skipped, so the last link and color stay in place.
        if (value == null) return
        val (link, color) = value
        val newState = stateHolder.ssoState.value.copy(link = link, color = color)
        stateHolder.ssoState.update { newState }
    }
}
