/*
 * Provides sign-in logic: a single country value, read first from the shared-preferences cache and
 * then refreshed from the network, and a cold flow that signs a user in and emits Loading followed
 * by one Success or Error state. For HTTP failures the error body is parsed as PasswordErrors, and
 * known JSON pointers are passed on as Error data strings the UI can match. Other failures go
 * through handleError. Network calls use privafenService from SignUpViewModel.
 */
package ru.dalsania.privafen.ui.registration_new.sign_in

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.Logger
import app.profile.AppSharedPrefsStore
import ru.dalsania.privafen.ui.registration.sign_up.SignUpViewModel
import ru.dalsania.privafen.util.analytic.AccountAuthType
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.countries.CountryItem
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData
import ru.privafen.mobile.network.api.models.user.password.PasswordErrors
import ru.privafen.mobile.network.models.HttpError

class SignInNewViewModel : SignUpViewModel() {

    /**
     * Holds only the first country of the list; it stays null until a list loads, and also when
     * the list is empty.
     */
    val countries = MutableStateFlow<CountryItem?>(null)

    fun loadCountries() {
        // The cached value is shown at once so the UI does not wait for the network; the fresh
        // result then overwrites it.
        AppSharedPrefsStore.getCountries()?.let { countries.value = it.data.firstOrNull() }

        viewModelScope.launch {
            try {
                val data = privafenService.getCountries()
                AppSharedPrefsStore.saveCountries(data)
                countries.value = data.data.firstOrNull()
            } catch (exception: Exception) {
                // If the request or save fails, the cached value stays in place.
                Logger.log(exception)
            }
        }
    }

    /**
     * Cold flow: the request runs on each collection, so collecting twice signs in twice.
     */
    fun signInUser(data: LoginData): Flow<ViewState> = flow {
        emit(ViewState.Loading)
        val newState: ViewState = try {
            privafenService.signIn(data)
            ViewState.Success("")
        } catch (e: Exception) {
            if (e is HttpError) {
                val jsonAdapter = FmJsonConverter.getAdapter(PasswordErrors::class.java)
                try {
                    val message = jsonAdapter.fromJson(e.bodyText)

                    // Pointers are checked in this order, so forbidden-email wins when the body
                    // holds several errors.
                    if (message?.errors?.any { it.source.pointer == "/data/attributes/forbidden-email" } == true) {
                        ViewState.Error(data = "/data/attributes/forbidden-email")
                    } else if (message?.errors?.any { it.source.pointer == "/data/attributes/username" } == true) {
                        AnalyticWrapper.trackAuthType(
                            if (data.username.contains("@")) AccountAuthType.EMAIL.eventName
                            else AccountAuthType.PHONE.eventName
                        )
                        ViewState.Error(data = "/data/attributes/username")
                    } else if (message?.errors?.any { it.source.pointer == "/data/attributes/code" } == true) {
                        ViewState.Error(data = "/data/attributes/code")
                    } else {
                        ViewState.Error(message?.errors?.firstOrNull()?.detail ?: UNKNOWN_ERROR_MSG)
                    }
                } catch (parseError: Exception) {
                    // A body that cannot be parsed falls back to handleError with the parse
                    // message.
                    ViewState.Error(e.handleError(parseError.message ?: UNKNOWN_ERROR_MSG))
                }
            } else {
                ViewState.Error(e.handleError())
            }
        }
        emit(newState)
    }

}
