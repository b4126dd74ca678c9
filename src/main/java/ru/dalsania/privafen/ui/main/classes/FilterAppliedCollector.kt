/*
 * Calls trackFilterApplied on the view model for every emission, whether the value is true or
 * false.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class FilterAppliedCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.viewModel.trackFilterApplied()
    }
}
