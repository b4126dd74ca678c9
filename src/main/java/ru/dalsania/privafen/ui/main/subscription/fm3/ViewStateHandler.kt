/*
 * Forwards each view state to the screen's response handler with the flag set to false, and
 * reloads the screen's data whenever the handler reports a dismissal.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import ru.privafen.common.api.ui.base.ViewState

private class ViewStateHandler(private val screen: SubscriptionScreen_Fm3) : suspend (ViewState) -> Unit {
    override suspend operator fun invoke(state: ViewState) {
        screen.handleResponse(
            state,
            false, onDismissed = { onDismissed(screen, it) }
        )
    }

    /**
     * The dismissal value is ignored, and the reload is always called with true.
     */
    private fun onDismissed(target: SubscriptionScreen_Fm3, value: Any?) {
        SubscriptionScreen_Fm3.reloadData(target, true)
    }
}
