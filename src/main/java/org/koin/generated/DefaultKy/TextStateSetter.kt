/*
 * Writes each received string into the held MutableState, replacing the previous value.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class TextStateSetter(
    private val textState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        textState.value = text
    }
}
