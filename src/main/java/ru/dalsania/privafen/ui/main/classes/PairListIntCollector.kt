package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

private class PairListIntCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<Pair<List<Any>, Int>?> {

    /**
     * Null pairs are skipped; otherwise list and count go together.
     */
    override suspend fun emit(value: Pair<List<Any>, Int>?) {
        value?.let { ClassesFilterBottomDialog.onStudiosCountChanged(dialog, studios = it.first, count = it.second) }
    }
}
