package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

/**
 * SheetOpenEffect
 *
 * @param canBeOpen - Открытие шторки
 * @param controller - обработчик событий шторки
 * @param stateHolder - состояние шторки
 * @param onDismiss - передаётся в событие показа
 */
internal suspend fun SheetOpenEffect(
    canBeOpen: Boolean,
    controller: ElkViewModel,
    stateHolder: State<ElementState>,
    onDismiss: ConfigStore,
) {
    // Skip the show intent while the sheet is already open, so repeated calls don't send duplicate
    // show events.
    if (canBeOpen && !stateHolder.value.isOpen) {
        controller.handleIntent(DataShow(onDismiss))
    }
}
