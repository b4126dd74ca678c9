/*
 * Returns the current size of the list held in a MutableState. The value must be a non-null List,
 * or the cast throws.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

internal class ListSizeProvider(
    private val listState: MutableState<*>
) : () -> Int {

    override fun invoke(): Int =
        (listState.value as List<*>).size
}
