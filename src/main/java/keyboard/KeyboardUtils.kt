package keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers for input screens.
 */
object KeyboardUtils {
    /**
     * Opens the soft keyboard for the view, which should already hold the focus.
     */
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
