/*
 * Loads the user for the example screen and exposes the outcome as Compose state. When created,
 * the view model injects itself through PrivafenApp.component, if that component exists, and then
 * starts loadData. Each ErrorState emitted by the apiRequest flow goes to updateState, which
 * writes the message text and sets or clears errorState.
 */
package ru.dalsania.privafen.ui.compose.example

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.common.api.ui.base.ErrorState
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel

class ComposeExampleViewModel : BaseComposeViewModel() {

    val errorState = mutableStateOf<Any?>(null)

    init {
        PrivafenApp.component?.inject(this)
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            apiRequest {
                // Inside each request, the getUser call is held back by 3000 ms, which is three
                // seconds.
                delay(3000)
                privafenService.getUser(true)
            }.collect { updateState(it) }
        }
    }

    private suspend fun updateState(state: ErrorState) {
        messageState().value = state.text()
        // Every state updates the message, but only failures set errorState. Later states clear
        // the last error.
        if (state is ErrorState.Failure) {
            errorState.value = state.error()
        } else {
            errorState.value = null
        }
    }
}
