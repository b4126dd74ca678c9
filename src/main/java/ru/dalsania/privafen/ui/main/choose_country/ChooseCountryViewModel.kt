/*
 * Loads the country list, first emitting any countries cached in AppSharedPrefsStore as a success
 * state, then requesting them from privafenService.
 */
package ru.dalsania.privafen.ui.main.choose_country

import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import app.profile.AppSharedPrefsStore

class ChooseCountryViewModel : BaseViewModel() {
    fun loadCountries() = tryCatchViewStateFlow(preloadAction = {
        AppSharedPrefsStore.getCountries()?.let { this@tryCatchViewStateFlow.emit(ViewState.Success(it)) }
    }) {
        privafenService.getCountries()
    }
}
