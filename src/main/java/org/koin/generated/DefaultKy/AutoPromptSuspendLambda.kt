package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

/**
 * Calls [ElkViewModel.handleIntent] with an [ElkOfferEvent] for the passed [config]
 * only if [isConfigChanged] is true and a bottom sheet [state] is closed.
 * */
class AutoPromptSuspendLambda(
        private val isConfigChanged: Boolean,
        private val handler: ElkViewModel,
        private val config: ElkSpacer,
        private val state: State<ElkSheetUiState>,
        ) {
    fun invokeSuspend() {
        // The sheet state is read at call time. A config change that arrives while the sheet is
        // open sends no event.
        if (isConfigChanged && !state.value.isOpen) {
            handler.handleIntent(ElkOfferEvent(config))
        }
    }

}
