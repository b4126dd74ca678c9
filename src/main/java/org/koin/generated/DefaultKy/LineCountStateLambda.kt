/*
 * Layout callback that sets the flag to true once the text lays out in more than two lines, never
 * sets it back, and skips the write when it is already true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

public class LineCountStateLambda(
  private val state: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
  override fun invoke(textLayoutResult: TextLayoutResult) {
    if(textLayoutResult.lineCount > 2 && !state.value)
    state.value = true
  }
}
