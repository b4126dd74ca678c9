/*
 * Runs the wrapped click handler first, then sets the state flag to true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.Unit

class StateOnClickLambda(
    val onClick: () -> Unit,
    val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
        state.value = true
    }
}
