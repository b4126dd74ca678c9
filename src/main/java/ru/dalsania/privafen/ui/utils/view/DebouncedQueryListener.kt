/*
 * Debounces SearchView typing: each text change drops the delivery scheduled on the main-thread
 * handler and schedules a new one, so subclasses get only the last text of a burst through
 * onDebouncedQuery.
 */
package ru.dalsania.privafen.ui.utils.view

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.SearchView

abstract class DebouncedQueryListener : SearchView.OnQueryTextListener {
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts as an empty runnable so the first removeCallbacks call has a value to remove.
     */
    private var pendingRunnable: Runnable = Runnable { }

    override fun onQueryTextSubmit(s: String): Boolean {
        return false
    }

    // Delivers the text only after it has stayed unchanged for 400 ms
    override fun onQueryTextChange(s: String): Boolean {
        cancelPending()

        handler.removeCallbacks(pendingRunnable)

        pendingRunnable = Runnable { onDebouncedQuery(s) }
        handler.postDelayed(pendingRunnable, 400)

        return true
    }

    /**
     * Hook run at the start of every text change, before the pending delivery is removed.
     */
    protected open fun cancelPending() {

    }

    protected abstract fun onDebouncedQuery(query: String)
}
