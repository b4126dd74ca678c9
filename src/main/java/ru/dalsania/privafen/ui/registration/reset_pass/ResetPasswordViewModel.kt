/*
 * Builds a cold flow that emits one ViewState per collection. It calls the reset service and
 * yields Success carrying the login, or logs the exception and yields a generic Error.
 */
package ru.dalsania.privafen.ui.registration.reset_pass

import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import kotlinx.coroutines.flow.flow
import logging.Logger
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState

class ResetPasswordViewModel : BaseViewModel() {

    fun resetPassword(login: String) = flow {
        val result = try {
            privafenService.resetPassword(login)
            ViewState.Success(login)
        } catch (e: Exception) {
            Logger.log(e)
            ViewState.Error(UNKNOWN_ERROR_MSG)
        }
        emit(result)
    }
}
