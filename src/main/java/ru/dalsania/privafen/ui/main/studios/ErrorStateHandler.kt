/*
 * A suspending callback for view-state updates that shows the error message on the fragment only
 * for ViewState.Error; it ignores null and every other state.
 */
package ru.dalsania.privafen.ui.main.studios

import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2
import ru.privafen.common.api.ui.base.ViewState

private class ErrorStateHandler(private val fragment: StudiosFragment_2) : suspend (ViewState?) -> Unit {
    override suspend fun invoke(state: ViewState?) {
        if (state is ViewState.Error) {
            fragment.showError(state.message)
        }
    }
}
