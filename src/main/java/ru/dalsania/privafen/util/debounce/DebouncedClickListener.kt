package ru.dalsania.privafen.util.debounce

import android.os.SystemClock
import android.view.View

/**
 * Passes a tap on only when the previous passed tap is at least DEBOUNCE_MS old, so a double tap
 * runs click once.
 */
class DebouncedClickListener(private val click: (View) -> Unit) : View.OnClickListener {
    private var lastClickAt = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < DEBOUNCE_MS) return
        lastClickAt = now
        click(v)
    }

    companion object {
        private const val DEBOUNCE_MS = 500L
    }
}
