package uistate

/**
 * Screen state without payload: loading, done, or failed with a message to show.
 */
sealed class UiState {
    object Loading : UiState()

    object Success : UiState()

    data class Error(val message: String) : UiState()
}
