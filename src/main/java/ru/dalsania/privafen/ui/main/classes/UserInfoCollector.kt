/*
 * Ignores the user info content and, on each emission, refreshes the fragment's filter size
 * display from the view model's current filterSize.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

import ru.privafen.mobile.network.api.models.user.UserInfo

internal class UserInfoCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        val filterSize = fragment.viewModel.filterSize
        fragment.updateFilterSize(filterSize)
    }
}
