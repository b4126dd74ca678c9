/*
 * Handles Coil's AsyncImagePainter error state: it ignores the error details and always sets the
 * shared boolean state to false.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageErrorResetLambda(
    val state: MutableState<Boolean>,
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        state.value = false
    }
}
