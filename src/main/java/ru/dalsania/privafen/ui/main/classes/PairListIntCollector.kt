/*
 * Passes the studios list and the count from each non-null emitted pair to the dialog's
 * updateStudiosCount. A null emission leaves the dialog unchanged.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.studios.Studio

private class PairListIntCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<Pair<List<Studio>, Int>?> {

    override suspend fun emit(value: Pair<List<Studio>, Int>?) {
        value?.let { dialog.updateStudiosCount(it.first, it.second) }
    }
}
