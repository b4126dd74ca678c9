/*
 * Sends back presses to onBack along two paths: a small focused platform View that catches the
 * hardware back key release, and a Compose BackHandler tied to the activity's back dispatcher.
 */
package org.koin.generated.DefaultKy

import android.view.KeyEvent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BackHandlerView(onBack: () -> Unit) {
    AndroidView(
        // View that forwards the hardware back key to onBack
        factory = { context ->
            View(context).apply {
                // A key listener only gets events while its view has focus, so the view must be
                // focusable in touch mode and request focus as soon as it is created.
                isFocusableInTouchMode = true
                requestFocus()
                // Only the ACTION_UP event of KEYCODE_BACK is consumed, so onBack runs once per
                // press. The down event and all other keys return false and pass on.
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        onBack()
                        true
                    } else {
                        false
                    }
                }
            }
        },
        modifier = Modifier.size(Dimens.backHandlerViewSize)
    )
    // Also handles back presses that arrive through the activity's back dispatcher rather than as
    // key events.
    BackHandler { onBack() }
}
