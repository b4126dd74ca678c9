package ru.dalsania.privafen.ui.registration.reset_pass

import errors.ErrorMessages
import kotlinx.coroutines.flow.flow
import logging.Logger
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.UiState

class ResetPasswordViewModel : BaseViewModel() {

    /**
     * Emits exactly one state; any exception is logged and becomes an error with the default
     * message.
     */
    fun resetPassword(login: String) = flow {
        val result = try {
            privafenService().resetPassword(login)
            UiState.Success(login)
        } catch (e: Exception) {
            Logger.log(e)
            UiState.Error(ErrorMessages.defaultMessage())
        }
        emit(result)
    }
}
