package ru.privafen.common.api.utils

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the last item comes into view, once per list size, until
 * stopLoading; reset starts over for a new list. Scrolling down hides the offer (false), scrolling
 * up shows it (true); a change is reported at most once per animDuration, so it does not flicker
 * while the layout transition runs.
 */
class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val animDuration: Long,
    private val onLoadMore: () -> Unit,
    private val onVisibilityChange: (Boolean) -> Unit,
) : RecyclerView.OnScrollListener() {

    private var stopped = false
    private var requestedAtCount = -1
    private var lastVisible: Boolean? = null
    private var lastChangeAt = 0L

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = layoutManager.itemCount
        if (!stopped && dy > 0 && totalItemCount != requestedAtCount &&
            layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1
        ) {
            requestedAtCount = totalItemCount
            onLoadMore()
        }
        if (dy != 0) {
            val visible = dy < 0
            val now = SystemClock.uptimeMillis()
            if (visible != lastVisible && now - lastChangeAt >= animDuration) {
                lastVisible = visible
                lastChangeAt = now
                onVisibilityChange(visible)
            }
        }
    }

    fun stopLoading() {
        stopped = true
    }

    fun reset() {
        stopped = false
        requestedAtCount = -1
    }
}

fun LinearLayoutManager.createPaginationListener(
    animDuration: Long,
    onLoadMore: () -> Unit,
    onVisibilityChange: (Boolean) -> Unit,
): PaginationScrollListener = PaginationScrollListener(this, animDuration, onLoadMore, onVisibilityChange)

/**
 * Sets the visibility only when it differs, so a parent's layout transition is not started for
 * nothing.
 */
fun changeVisibility(view: View, visibility: Int) {
    if (view.visibility != visibility) view.visibility = visibility
}
