/*
 * Wraps a Boolean state as a function that returns its current value.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class BooleanStateGetter(private val state: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}
