/*
 * Runs the optional success action once a forced availability check succeeds.
 */
package ru.dalsania.privafen.ui.main.event_item

import ru.privafen.common.api.ui.base.ViewState

internal fun EventItemActivity.bookingAvailabilityResult(
    viewState: ViewState,
    forced: Boolean,
    successAction: (() -> Unit)?
) {
    // Unforced results skip handleState entirely.
    if (!forced) return

    handleState<List<*>>(viewState, onSuccess = { result: List<*> ->
        successAction?.invoke()
    })
}
