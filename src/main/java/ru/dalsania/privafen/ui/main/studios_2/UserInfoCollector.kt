/*
 * Recomputes the filter count whenever user info is emitted. The UserInfo value itself, null or
 * not, is never read.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.user.UserInfo

class UserInfoCollector(private val fragment: StudiosFragment_2) : FlowCollector<UserInfo?> {
    override suspend fun emit(value: UserInfo?) {
        fragment.updateFilterCount(fragment.viewModel.getFilterSize())
    }
}
