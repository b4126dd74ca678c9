package ru.privafen.common.api.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last visible item comes within visibleThreshold of the end, and
 * asks no more until the page has loaded, failed, or the list was reset.
 */
abstract class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 5
) : RecyclerView.OnScrollListener() {

    private var loading = false

    abstract fun onLoadMore()

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (!loading && dy > 0 && lastVisibleItem + visibleThreshold >= totalItemCount) {
            loading = true
            onLoadMore()
        }
    }

    fun onDataLoaded() {
        loading = false
    }

    fun onLoadFailed() {
        loading = false
    }

    fun release() {
        loading = false
    }

    fun reset() {
        loading = false
    }
}
