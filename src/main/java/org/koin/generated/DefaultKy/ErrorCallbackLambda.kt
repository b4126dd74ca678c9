/*
 * Image-load error callback that ignores the error state and runs the optional dismiss action, if
 * any.
 */
package org.koin.generated.DefaultKy

import coil.compose.AsyncImagePainter

class ErrorCallbackLambda(private val onDismiss: (() -> Unit)?) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        onDismiss?.invoke()
    }
}
