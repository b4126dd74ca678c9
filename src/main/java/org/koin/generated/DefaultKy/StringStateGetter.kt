/*
 * Wraps a String state as a function that returns its current value.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class StringStateGetter(private val state: MutableState<String>) : Function0<String> {
    override fun invoke(): String = state.value
}
