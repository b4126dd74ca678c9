package ru.dalsania.privafen.ui.main.studio_item.pages

import ru.privafen.common.api.ui.base.ViewState

// Handles each emitted state; on success the loaded list is passed to [action] for [id].
internal fun StudioClassesScreen.initRecyclerResponse(
    action: (Long, List<*>, Boolean) -> Unit,
    id: Long,
): suspend (ViewState) -> Unit = { state ->
    handleResponse(
        lastResult = state,
        shouldReset = false,
        showLoading = false,
        doOnSuccess = { list: List<*> -> action(id, list, false) },
    )
}
