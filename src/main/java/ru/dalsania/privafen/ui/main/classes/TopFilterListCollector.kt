/*
 * Stores each TopFilterList that a flow emits in the dialog's view model through setTopFilterList.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.filter.TopFilterList

private class TopFilterListCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<TopFilterList> {

    override suspend fun emit(value: TopFilterList) {
        dialog.viewModel.setTopFilterList(topFilterList = value)
    }
}
