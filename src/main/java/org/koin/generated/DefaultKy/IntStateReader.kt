/*
 * A function object that returns the current value of a Compose Int State on each call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.State

internal class IntStateReader(private val state: State<Int>) : Function0<Int> {

    override operator fun invoke(): Int {
        return state.value
    }
}
