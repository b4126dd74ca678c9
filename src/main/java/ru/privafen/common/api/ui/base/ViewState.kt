/*
 * Models the states that tryCatchViewStateFlow emits: Loading first, then either Success carrying
 * the action's result or Error carrying a message and optional data.
 */
package ru.privafen.common.api.ui.base

import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import uistate.UiState

sealed class ViewState {
    /**
     * Загрузка
     */
    object Loading : ViewState()

    /**
     * Целевой результат
     */
    data class Success(val data: Any?) : ViewState() {
        override fun toString(): String {
            return "SUCCESS(data=$data)"
        }
    }


    data class Error(val message: String = UNKNOWN_ERROR_MSG, val data: Any? = null) : ViewState() {
        override fun toString(): String {
            return "ERROR(message=$message, data=$data)"
        }
    }

    /**
     * The mapping drops Success data and Error data, so only the error message reaches UiState.
     */
    fun toUiState(): UiState = when(this) {
        is Error -> UiState.Error(this.message)
        is Success -> UiState.Success
        Loading -> UiState.Loading
    }
}
