/*
 * Sends the WebView's back key to a listener. Only the release of the back key calls the listener
 * and is consumed. Every other key, and the back key press itself, returns false and passes on.
 */
package org.koin.generated.DefaultKy

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

fun WebView.setBackKeyListener(listener: () -> Unit) {
    setOnKeyListener { view, keyCode, keyEvent -> onKeyPressed(listener, view, keyCode, keyEvent) }
}

private fun onKeyPressed(
        listener: () -> Unit,
        view: View?,
        keyCode: Int,
        keyEvent: KeyEvent?
): Boolean {
    // Matching only ACTION_UP makes one back press call the listener once, not on both down and
    // up.
    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP) {
        listener()
        return true
    }
    return false
}
