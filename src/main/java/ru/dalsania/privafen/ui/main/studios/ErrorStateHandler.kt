package ru.dalsania.privafen.ui.main.studios

import ru.privafen.common.api.ui.base.ErrorState

private class ErrorStateHandler(private val fragment: StudiosFragment) : suspend (ErrorState?) -> Unit {
    override suspend fun invoke(state: ErrorState?) {
        // Only failures are shown, and null or any other state is ignored.
        if (state is ErrorState.Failure) {
            fragment.showError(state.message)
        }
    }
}
