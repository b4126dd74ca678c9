/*
 * Callable that sets the shared Boolean Compose state to false each time it is invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

/**
 * Действие сброса флага
 */
private class ResetFlagAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
