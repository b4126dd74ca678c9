/*
 * Error callback for image loading: it sets errorState to true and never sets it back to false.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageErrorHandler(
    val errorState: MutableState<Boolean>,
) : Function1<AsyncImagePainter.State.Error, Unit> {

    override fun invoke(res: AsyncImagePainter.State.Error) {
        errorState.value = true
    }

}
