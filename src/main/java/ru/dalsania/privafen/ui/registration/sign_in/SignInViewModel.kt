/*
 * Signs a user in and reports progress as a cold Flow of ViewState. Each collection emits Loading,
 * then runs the sign-in call through privafenService, which comes from SignUpViewModel, inside an
 * analytics metric. It then emits Success with an empty string or an Error built from the failure.
 * HTTP errors are parsed as PasswordErrors, so a field-level problem can be told apart from a
 * general message.
 */
package ru.dalsania.privafen.ui.registration.sign_in

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.dalsania.privafen.ui.registration.sign_up.SignUpViewModel
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.user.password.PasswordErrors
import ru.privafen.mobile.network.models.HttpError

public class SignInViewModel : SignUpViewModel() {
    public fun signInUser(data: LoginData): Flow<ViewState> {
        return flow<ViewState> {
            emit(ViewState.Loading)

            val state: ViewState = try {
                Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.AUTHORIZATION_SEND_LOGIN) {
                    privafenService.signIn(data)
                }
                ViewState.Success("")
            } catch (error: Exception) {
                // Only HttpError carries a body to parse, and every other exception goes straight
                // to handleError.
                if (error is HttpError) {
                    val adapter = FmJsonConverter.getAdapter(PasswordErrors::class.java)
                    try {
                        val passwordErrors = adapter.fromJson(error.bodyText)
                        // Map a server validation error to the field it points at
                        if (passwordErrors?.errors?.any { it.source.pointer == "/data/attributes/username" } == true) {
                            ViewState.Error(data = "/data/attributes/username")
                        } else if (passwordErrors?.errors?.any { it.source.pointer == "/data/attributes/code" } == true) {
                            ViewState.Error(data = "/data/attributes/code")
                        } else {
                            // A null body or an empty errors list falls back to UNKNOWN_ERROR_MSG.
                            val detail = passwordErrors?.errors?.firstOrNull()?.detail ?: UNKNOWN_ERROR_MSG
                            ViewState.Error(message = detail)
                        }
                    } catch (parseError: Exception) {
                        // If the body can't be parsed, the parser's message is passed to
                        // handleError on the original HttpError.
                        val message = parseError.message ?: UNKNOWN_ERROR_MSG
                        ViewState.Error(message = error.handleError(message))
                    }
                } else {
                    ViewState.Error(message = error.handleError())
                }
            }

            emit(state)
        }
    }
}
