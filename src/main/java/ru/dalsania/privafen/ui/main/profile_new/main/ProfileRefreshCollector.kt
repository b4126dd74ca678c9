/*
 * Each emitted Boolean triggers a reload with false, and the value itself is ignored.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.flow.FlowCollector

class ProfileRefreshCollector(val fragment: ProfileFragmentNew) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.viewModel.reloadUserInfo(false)
    }
}
