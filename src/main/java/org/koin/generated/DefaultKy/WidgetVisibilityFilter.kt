/*
 * Recomputes the current slot's content and pushes it through ElkViewModel.updateState. It takes
 * the pending ELKData for the slot key and drops widgets that are visible but not ready. It then
 * drops widgets listed in hiddenSlotIndices and trims edge fills. Visibility flags are derived
 * from the result, while readiness and oldState are passed through unchanged.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class WidgetVisibilityFilter(private val elkViewModel: ElkViewModel) {

    suspend fun filter(
        visibleStates: HashMap<String, Boolean>,
        isReadyStates: HashMap<String, Boolean>,
        pendingBySlot: HashMap<String, ELKData>,
        hiddenSlotIndices: Set<String>,
        oldState: ElkState,
    ) {
        val oldElkData = elkViewModel.currentState.value.elkData
        val oldSlot = elkViewModel.emptyStateFlow.value
        // The slot key is the dataKey of the empty-state value, or its toString when dataKey is
        // null.
        val oldSlotIndex = ElkViewModel.dataKey(oldSlot) ?: oldSlot.toString()

        // A slot with no readiness entry counts as ready.
        val oldIsReady = isReadyStates[oldSlotIndex] ?: true
        val oldIsVisible = visibleStates[oldSlotIndex]
        // With no pending entry for this key, the empty-state value itself is filtered.
        val slotData: ELKData = pendingBySlot[oldSlotIndex] ?: elkViewModel.emptyStateFlow.value
        var resultData: ELKData = slotData

        // Фильтруем пришедший widgets по visibleStates/isReadyStates
        if (resultData.widgets?.isNotEmpty() == true) {
            val filtered = resultData.widgets?.filter { widget ->
                if (widget.isFill) return@filter true
                // Either the dataKey or the toString key mapping to true counts; missing entries
                // count as false.
                val isVisible = visibleStates[ElkViewModel.dataKey(widget)] == true ||
                        visibleStates[widget.toString()] == true
                val isReady = isReadyStates[ElkViewModel.dataKey(widget)] == true ||
                        isReadyStates[widget.toString()] == true
                // Visible and not ready drops the widget; not visible keeps it whatever its
                // readiness.
                !isVisible || isReady
            }
            // The data is replaced only when filtering removed something.
            if (resultData.widgets != filtered) {
                resultData = resultData.replaceWidgets(filtered)
            }
        }

        // Фильтруем по hiddenSlotIndices
        if (hiddenSlotIndices.isNotEmpty() && resultData.widgets?.isNotEmpty() == true) {
            // Unlike the first pass, fill widgets are removed here too when their string is
            // listed.
            val filtered = resultData.widgets?.filter { widget ->
                widget.toString() !in hiddenSlotIndices
            }
            resultData = resultData.replaceWidgets(filtered)
        }

        resultData = ElkViewModel.trimEdgeFills(resultData)

        // The slot becomes visible only if the raw pending data is a BottomSheetConfig, widgets
        // remain after filtering, and isVisible accepts them.
        val isBottomSheet = slotData is BottomSheetConfig
        val newSlotIsVisible = isBottomSheet && resultData.widgets?.isNotEmpty() == true &&
                elkViewModel.isVisible(resultData, visibleStates, isReadyStates)

        // If the current data is a BottomSheetConfig, visibility needs three things: an existing
        // visibility entry, a slot that was not ready, and filtered content that is now ready.
        // Otherwise the stored value, possibly null, is kept.
        val newIsVisible = if (oldElkData is BottomSheetConfig) {
            oldIsVisible != null && !oldIsReady &&
                    elkViewModel.isContentReady(resultData, visibleStates, isReadyStates)
        } else oldIsVisible

        // Non-fill slot data without a dataKey is marked not valid under its string form.
        if (ElkViewModel.dataKey(slotData) == null && !slotData.isFill)
            elkViewModel.elkInteractor.handleNotValidDataUseCase.storage.markNotValid(slotData.toString(), true)

        elkViewModel.updateState(
            newIsReady = oldIsReady,
            newIsVisible = newIsVisible,
            newSlotIsVisible = newSlotIsVisible,
            newState = oldState,
            resultData = resultData
        )
    }
}
