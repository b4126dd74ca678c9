/*
 * Reads the graph once and logs it, then waits delay milliseconds. If the graph was non-null, it
 * is put into ssoGraph and cleared from the flow's state, which keeps its id.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun loadSsoGraph(
    graphState: State<GraphState>,
    delay: Long,
    stateFlow: FlowHolder,
    ssoGraph: MutableState<SidPageType?>
) {

    val graph = graphState.value.graph

    DiLogger.logEvent("LOADING_SSO_GRAPH", "$graph")

    delay(delay)

    if (graph == null) return

    ssoGraph.value = graph

    stateFlow.flow.update { GraphState(it.id, null) }
}
