/*
 * Routes profile view states to the fragment's shared state handler. It adds an error handler that
 * opens the add-phone or add-email flow for two verification error codes instead of showing a
 * message.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import ru.dalsania.privafen.ui.main.profile_new.main.model.ErrorCode
import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.common.api.ui.base.ViewState

class ErrorCollector(val fragment: ProfileFragmentNew) : FlowCollector<ViewState> {

    // Unverified phone or e-mail opens the matching add flow; any other error is shown as a message.
    private fun handleError(fragment: ProfileFragmentNew, error: ErrorCode?, message: String) {
        val code = error?.errorCode
        if (code == "err.phone_is_not_verified") {
            fragment.onAddPhoneClick()
        } else if (code == "err.email_is_not_verified") {
            fragment.onAddEmailClick()
        } else {
            fragment.showMessage(message)
        }
    }

    override suspend fun emit(value: ViewState) {
        fragment.handleState(
            value,
            false,
            onError = { error: Any?, message: String -> handleError(fragment, error as? ErrorCode, message) }
        )
    }
}
