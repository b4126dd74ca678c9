/*
 * When invoked, sends a FirstShowEvent to the view model's handleIntent. The event is built from
 * errorState's value as read at call time.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

internal class StateCollectorCoroutine(
    val viewModel: ElkViewModel,
    val errorState: MutableState<BottomSheetConfig>,
) : suspend (kotlinx.coroutines.n0_2) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.n0_2) {
        viewModel.handleIntent(FirstShowEvent(errorState.value))
    }
}
