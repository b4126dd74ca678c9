/*
 * Image success callback that sets a shared Compose state flag to true; nothing here resets it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageLoadedListener(val isLoaded: MutableState<Boolean>) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(
        it: AsyncImagePainter.State.Success
    ) {
        isLoaded.value = true
    }
}
