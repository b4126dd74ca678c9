package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.privafen.common.api.ui.base.ViewState

class ProfileViewStateCollector(val fragment: ProfileFragmentNew) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        // Success replaces the list; a non-empty error message goes to the activity. The host must be
        // PrivafenActivity, or the cast throws.
        fragment.handleState(
            value,
            false,
            onSuccess = { items: Any? -> @Suppress("UNCHECKED_CAST") fragment.onListChanged(items as List<Any>) },
            onError = { _, message: String ->
                if (message.isNotEmpty()) {
                    (fragment.requireActivity() as PrivafenActivity).sendMessage(message)
                }
            }
        )
    }
}
