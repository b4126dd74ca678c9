/*
 * Writes each string it receives into the held MutableState, so composables that read that state
 * see the new value.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

public class StateSetterLambda(private val state: MutableState<String>) : Function1<String,
        Unit> {
    public override fun invoke(it: String): Unit {
        this@StateSetterLambda.state.value = it
    }
}
