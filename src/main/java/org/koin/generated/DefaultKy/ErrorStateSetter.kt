/*
 * Coil error callback that sets the shared boolean state to true on any load error and never
 * resets it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ErrorStateSetter(val errorState: MutableState<Boolean>) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        errorState.value = true
    }
}
