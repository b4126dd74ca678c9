package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * onTextLayout callback. The flag only moves from false to true, is written at most once, and is
 * never reset here.
 */
class MultiLineTextListener(private val textIsMoreLines: MutableState<Boolean>) :
    (TextLayoutResult) -> Unit {
  override fun invoke(value: TextLayoutResult) {
    // getting the value of line number and checking either it
    // is greater than 1 or not
    if (value.lineCount > 1) {
      // remember that the text takes more than one line
      if (!textIsMoreLines.value) textIsMoreLines.value = true
    }
  }
}
