/*
 * After a 300 ms wait, sends a show-error or hide-error intent based on uiState's error flag, but
 * only when show is true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun DelayedAnimationUpdate(
    show: Boolean,
    viewModel: ElkViewModel,
    state: ElkScreenState,
    uiState: MutableState<PartnerProperty>
) {
    delay(300)
    // Отправляет событие и остаётся приостановленной до отмены корутины
    suspendCancellableCoroutine<Unit> {
        // When show is false, no intent is sent, but the call still suspends.
        if (show && uiState.value.hasElkError) {
            viewModel.handleIntent(ShowErrorEvent(state))
        } else if (show && !uiState.value.hasElkError) {
            viewModel.handleIntent(HideErrorEvent(state))
        }
    }
}
