/*
 * On a successful image load, marks the loaded state true, then calls onSuccess if it is not null.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class PainterSuccessLambda(
  val onSuccess: (() -> kotlin.Unit)?,
  val loaded: MutableState<kotlin.Boolean>,
) {
  val block: (AsyncImagePainter.State.Success) -> kotlin.Unit = { _ ->
          loaded.value = true
          onSuccess?.invoke()
      }
  }
