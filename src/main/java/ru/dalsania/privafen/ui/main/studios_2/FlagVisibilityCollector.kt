/*
 * Toggles the flag view for each emitted Boolean. Values that arrive before the fragment is ready,
 * or while badges are disabled, are dropped.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector
import app.theme.setVisibleIf

class FlagVisibilityCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (fragment.isReady() && fragment.isBadgeEnabled) {
            fragment.binding.flagView.setVisibleIf(value)
        }
    }
}
