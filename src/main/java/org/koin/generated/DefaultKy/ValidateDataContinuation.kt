/*
 * Starts the ELK screen flow for one data item: it publishes the item and may mark it as loading.
 * It then passes the item to the interactor, updates the view-model state and starts two
 * long-running observers. The order of the steps decides which state the observers see first.
 */
package org.koin.generated.DefaultKy

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import sid.sdk.ui.models.root.ELKData

internal class ValidateDataContinuation(
    private val viewModel: ElkViewModel,
    private val data: ELKData,
) {

    suspend operator fun invoke() {
        viewModel.emptyStateFlow.emit(data)

        // The loading flag is keyed by data.toString() and set only for data with no key that is
        // not yet filled.
        if (viewModel.dataKey(data) == null && !data.isFill()) {
            (viewModel.elkInteractor.handleNotValidDataUseCase.uiRamStorage as UiRamStorage)
                .setELKLoading(data.toString(), true)
        }

        // onWidgetClick is null unless the data is a BottomSheetConfig.
        val onWidgetClick = (data as? BottomSheetConfig)?.onWidgetClick
        viewModel.elkInteractor.handleElkData(data, data.load, onWidgetClick)

        viewModel.updateState(viewModel.dataKey(data) != null, null, null, null, data)

        // Подписка на изменения хранилища UI в области корутин
        viewModel.uiRamStorage.run {
            // combine emits only after all five flows have emitted once. From then on, each change
            // calls onStorageChanged with the latest values, and that collection runs in
            // mainScope.
            combine(
                elkLoadingStateFlow,
                customElementsStateFlow,
                elkRootsStateFlow,
                elkDataReadOnlyFlow,
                propertiesStateFlow
            ) { savedHashes, customEls, roots, domData, props ->
                viewModel.onStorageChanged(savedHashes, customEls, roots, domData, props)
            }
        }.launchIn(viewModel.coroutineScopes.mainScope)

        // This launch does not suspend, so invoke returns before observeWidgetInfo completes.
        viewModel.viewModelScope.launch {
            viewModel.observeWidgetInfo()
        }
    }
}
