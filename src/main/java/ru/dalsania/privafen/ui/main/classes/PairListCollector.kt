/*
 * Passes the list from each non-null emitted pair to the dialog as its amenities. The Int in the
 * pair and any null emission are ignored.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

private class PairListCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<Pair<List<Any>, Int>?> {

    override suspend fun emit(value: Pair<List<Any>, Int>?) {
        value?.let { dialog.updateAmenities(it.first) }
    }
}
