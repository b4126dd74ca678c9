/*
 * Success callback for an AsyncImagePainter that flags the shared state as loaded, then forwards
 * the state to the optional onSuccess.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageLoadSuccessLambda(
    private val onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    private val loadedState: MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Success) {
        // This is set first, so the flag turns true even when onSuccess is null.
        this.loadedState.value = true
        this.onSuccess?.invoke(state)
    }
}
