/*
 * Lets implementers override only the TextWatcher callbacks they need, since all three default to
 * doing nothing.
 */
package app.ui.common

import android.text.Editable
import android.text.TextWatcher

interface TextWatcherWithDefaults : TextWatcher {
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
  override fun afterTextChanged(s: Editable) {}
}
