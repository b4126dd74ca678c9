/*
 * Calls finishAndRestart on the fragment for every emitted Boolean, whatever its value.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(val fragment: ProfileFragmentNew) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.finishAndRestart()
    }
}
