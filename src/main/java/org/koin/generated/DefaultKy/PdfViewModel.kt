package org.koin.generated.DefaultKy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.p

/**
 * ViewModel для работы с PDF-документом.
 */
internal class PdfViewModel(
    private val uiRamStorage: UiRamStorage2,
    private val pdfInteractor: PdfInteractor,
    pdfRamStorage: LoadingState2
) : ViewModel() {
    /**
     * Внутренний [MutableStateFlow] для управления состоянием экрана.
     */
    private val uiState = MutableStateFlow(PdfScreenStateDefaults.initial())

    /**
     * Публичный [StateFlow] для подписки из UI.
     */
    val uiStateFlow: StateFlow<PdfScreenState> = uiState.asStateFlow()

    /**
     * Collection is bound to viewModelScope, so it stops when the ViewModel is cleared.
     */
    init {
        // The parameter is typed LoadingState2, but the LoadingStateHolder view is required.
        // Another implementation throws ClassCastException during construction.
        val loadingState = pdfRamStorage as LoadingStateHolder
        // Подписка на состояние загрузки и ошибки из общего хранилища.
        p(
            loadingState.coroutineScopes(),
            loadingState.loadingFlow,
            loadingState.errorFlow,
            ResolveDependencyLambdaFlow(this, null)
        ).launchIn(viewModelScope)
    }
}
