/*
 * Gives the check-in screen flows of view state built with tryCatchViewStateFlow: one loads a
 * studio, the other posts a check-in and maps the reply through CheckinMapper. When a check-in
 * fails with an HttpError, the body is parsed as a SignUpErrorResponse and joined into one
 * message. Any other error yields an empty message, which the fragment skips.
 */
package ru.dalsania.privafen.ui.main.checkin

import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.signup.SignUpErrorResponse
import ru.privafen.mobile.network.models.HttpError

class CheckinViewModel : BaseViewModel() {

    fun getStudio(
        id: Int
    ) = tryCatchViewStateFlow() {
        privafenService.getStudio(id, "mayor")
    }

    fun studioCheckIn(
        studioId: Int,
        bookingId: Long? = null,
    ) = tryCatchViewStateFlow(
        errorAction = { error ->
            ErrorMessage(when (error) {
                is HttpError -> {
                    val adapter = FmJsonConverter.getAdapter(SignUpErrorResponse::class.java)
                    // Any exception while parsing or formatting falls back to UNKNOWN_ERROR_MSG.
                    try {
                        FormatUtils.errorsToString(adapter.fromJson(error.bodyText)?.errors?.toMutableList())
                    } catch (e: Exception) {
                        UNKNOWN_ERROR_MSG
                    }
                }

                else -> ""
            })
        }
    ) {
         CheckinMapper.map(privafenService.studioCheckIn(studioId, bookingId))
    }
}
