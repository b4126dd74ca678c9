/*
 * Serves as the dispose callback for the PDF screen's effect. It first resets uiState to the empty
 * state synchronously. It then launches three separate main-scope coroutines that clear loading,
 * banners and overlay alpha, so their order of completion is not fixed.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DisposableHandler(
    private val viewModel: PdfViewModel
) : DisposableEffectResult {

    // Сбрасывает состояние экрана и загрузчика при уходе из композиции
    override fun dispose() {
        viewModel.uiState.update {
            PdfScreenState.EMPTY
        }

        with(viewModel.pdfInteractor.state.loadingStateHolder as LoadingStateHolderImpl) {
            (coroutineScopes as AppCoroutineScopes).mainScope.launch {
                setLoading(false)
            }
            (coroutineScopes as AppCoroutineScopes).mainScope.launch {
                updateBanners(emptyList())
            }
            (coroutineScopes as AppCoroutineScopes).mainScope.launch {
                setOverlayAlpha(0f)
            }
        }
    }
}
