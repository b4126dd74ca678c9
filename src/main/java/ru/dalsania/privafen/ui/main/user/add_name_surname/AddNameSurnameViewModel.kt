/*
 * Sends the name and surname update and turns failures into an error message tagged with the
 * offending field. updateUser wraps the service call in a view-state flow, and parseError gives
 * the activity a message plus a pointer it uses to mark the name or surname field.
 */
package ru.dalsania.privafen.ui.main.user.add_name_surname

import kotlinx.coroutines.flow.Flow
import logging.Logger
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.user.User
import ru.privafen.mobile.network.api.models.user.password.PasswordErrors
import ru.privafen.mobile.network.models.HttpError

class AddNameSurnameViewModel : BaseViewModel() {

    companion object {
        /**
         * For an HttpError, the body is parsed and each item pointing at the name or surname is
         * tracked and recorded. The last matching item in the list wins, so if a name error is
         * followed by a surname error, the surname message and pointer are returned. Other
         * throwables, or bodies with no matching item, get handleError's message and null data.
         */
        fun parseError(throwable: Throwable): BaseViewModel.ErrorMessage {
            var message: String? = null
            var errorCode: String? = null
            if (throwable is HttpError) {
                val adapter = FmJsonConverter.getAdapter(
                    PasswordErrors::class.java
                )
                try {
                    adapter.fromJson(throwable.bodyText)?.errors?.let { errorList ->
                        for (errorItem in errorList) {
                            if (errorItem.source.pointer == "/data/attributes/name") {
                                AnalyticWrapper.trackError(
                                    false,
                                    errorItem.detail
                                )
                                message = errorItem.detail
                                errorCode = "/data/attributes/name"
                            }
                            if (errorItem.source.pointer == "/data/attributes/surname") {
                                AnalyticWrapper.trackError(
                                    false,
                                    errorItem.detail
                                )
                                message = errorItem.detail
                                errorCode = "/data/attributes/surname"
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An unreadable error body falls back to the generic message below
                }
            }
            // The generic message is tracked only here, because field messages were already
            // tracked inside the loop.
            if (message == null) {
                message = throwable.handleError()
                AnalyticWrapper.trackError(false, message)
            }
            Logger.d(throwable)
            // message falls back to UNKNOWN_ERROR_MSG if it is still null, and data stays null
            // unless a field pointer matched.
            return BaseViewModel.ErrorMessage(
                message = message ?: UNKNOWN_ERROR_MSG,
                data = errorCode
            )
        }
    }

    /**
     * Failures are mapped by parseError, and the success event is tracked only after the service
     * call returns without throwing.
     */
    fun updateUser(name: String, surname: String): Flow<ViewState> {
        return tryCatchViewStateFlow(errorAction = ::parseError) {
            privafenService.updateUser(
                User(name = name, surname = surname)
            )
            AnalyticWrapper.trackUserUpdated(true)
        }
    }
}
