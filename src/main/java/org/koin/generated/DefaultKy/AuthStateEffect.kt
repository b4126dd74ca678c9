/*
 * Sends BottomSheetShowEvent with the given config only when the element is visible,
 * visibilityState is true and isEventSent is false.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

internal suspend fun AuthStateEffect(
    visibilityState: Boolean,
    executor: ElkViewModel,
    observer: BottomSheetConfig,
    updateAction: State<ElementState>
) {
    if (updateAction.value.isVisible && visibilityState && !updateAction.value.isEventSent) {
        executor.handleIntent(intent = BottomSheetShowEvent(observer))
    }
}
