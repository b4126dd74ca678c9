/*
 * Coroutine block that runs logoutUser and passes each emitted state to LogoutStateCollector.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.CoroutineScope

internal fun logoutCollectJob(fragment: ProfileFragmentNew): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.logoutUser().collect(LogoutStateCollector(fragment))
}
