/*
 * Shows the message of Error states and ignores every other ViewState.
 */
package ru.dalsania.privafen.ui.main.studios_2

import ru.privafen.common.api.ui.base.ViewState

suspend fun StudiosFragment_2.handleState(state: ViewState) {
    if (state is ViewState.Error) showError(state.message)
}
