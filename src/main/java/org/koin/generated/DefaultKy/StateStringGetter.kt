/*
 * Reads the held Compose string state's current value on every call, without caching it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

// Возвращает текущее значение состояния
class StateStringGetter(
    val state: MutableState<String>
) : () -> String {
    override fun invoke(): String = state.value
}
