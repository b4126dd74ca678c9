/*
 * Sends an error state to the fragment's handleState with false, plus a new DeliverListHandler
 * that routes any resulting list to the action under this handler's id.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import ru.privafen.common.api.ui.base.ErrorState

internal class RecyclerByTypeErrorHandler(private val fragment: StudioClassesFragment, private val action: (Int, List<*>?) -> Unit, private val id: Int) : suspend (ErrorState) -> Unit {
    override suspend fun invoke(errorState: ErrorState) {
        fragment.handleState(errorState, false, DeliverListHandler(action, id))
    }
}
