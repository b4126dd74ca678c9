/*
 * Hands each logout state to handleState with default arguments, so there is no custom success or
 * error handling.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.common.api.ui.base.ViewState

class LogoutStateCollector(val fragment: ProfileFragmentNew) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        fragment.handleState(value)
    }
}
