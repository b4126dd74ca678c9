/*
 * Sends a DataShow intent carrying latestState to the view model only when enabled is true and
 * currentState's value is not expanded.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.j3_2

internal suspend fun handleState(
    enabled: Boolean,
    onIntent: ElkViewModel,
    latestState: BubbleState,
    currentState: j3_2<ElkSheetUiState>,
) {
    if (enabled && !currentState.value.expanded) {
        onIntent.handleIntent(DataShow(latestState))
    }
}
