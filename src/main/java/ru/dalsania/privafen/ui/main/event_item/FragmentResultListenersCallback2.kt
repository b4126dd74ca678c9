/*
 * On a successful Boolean result, reloads the current event item and then adds the event to the
 * calendar.
 */
package ru.dalsania.privafen.ui.main.event_item

import ru.privafen.common.api.ui.base.ViewState

internal fun EventItemActivity.handleFragmentResults(viewState: ViewState) {
    handleState<Boolean>(viewState, onSuccess = { result: Boolean ->
        reloadClass(viewModel.eventItem)
        addEventToCalendarOnEnter()
    })
}
