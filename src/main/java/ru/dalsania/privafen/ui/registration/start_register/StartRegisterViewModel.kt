/*
 * Fetches the country list in the background when the screen initialises and saves it to shared
 * preferences storage.
 */
package ru.dalsania.privafen.ui.registration.start_register

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.Logger
import ru.privafen.common.api.ui.base.BaseViewModel
import app.profile.AppSharedPrefsStore

class StartRegisterViewModel() : BaseViewModel() {

    override fun onInitialize() {
        super.onInitialize()

        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // Any exception from the fetch or the save is logged and swallowed, so it never
            // reaches the screen.
            try {
                val countries = privafenService.getCountries()

                AppSharedPrefsStore.saveCountries(countries)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }
}
