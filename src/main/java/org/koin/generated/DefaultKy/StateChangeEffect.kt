/*
 * Suspend function that sends DataShow(item) to controller.handleIntent only when enabled is true
 * and the current screen state is not loading; scope is unused.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.j3_2
import kotlinx.coroutines.n0_2

class StateChangeEffect(
    val enabled: Boolean,
    val controller: ElkViewModel,
    val item: ItemDataButtonData,
    val state: j3_2<ElkScreenState>
) : suspend (n0_2) -> Unit {
    override suspend operator fun invoke(scope: n0_2) {
        if (enabled) {
            if (!state.value.isLoading)
                controller.handleIntent(DataShow(item))
        }
    }
}
