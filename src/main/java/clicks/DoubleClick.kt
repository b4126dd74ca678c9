package clicks

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration

/**
 * Runs action when the view is tapped twice within the system double-tap timeout; a single tap
 * does nothing.
 */
fun View.setDoubleClickListenerWithAction(action: () -> Unit) {
    var lastTap = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastTap <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTap = 0L
            action()
        } else {
            lastTap = now
        }
    }
}
