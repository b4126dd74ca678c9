/*
 * Triggers paged loading as a RecyclerView scrolls. onScrolled reads the visible positions from
 * the layout manager. Once the last visible item is within visibleThreshold of the end, it raises
 * currentSection and calls the subclass's loadNextSection. The loading flag then blocks further
 * requests until the item count grows past lastItemCount, which marks the page as arrived. A
 * shrinking list resets the section, and reset and rollbackSection let callers restart paging or
 * undo a failed page.
 */
package app.ui.common

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener(
    layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    var currentSection: Int = 0
    private var lastItemCount: Int = 0
    private var prevItemCount: Int = 0
    private val initialSection: Int = 0
    private var visibleThreshold: Int = 5
    private var loading = true

    open fun onFirstVisibleItemChanged(firstVisibleItem: Int) {}
    open fun onLastItemVisible() {}

    abstract fun loadNextSection()

    private var layoutManager: RecyclerView.LayoutManager? = layoutManager

    /**
     * Undoes a failed page. With prevItemCount 20 and lastItemCount 40, a failed load sets
     * lastItemCount back to 20. The next scroll sees 40 > 20, clears loading and can ask for the
     * same section again.
     */
    fun rollbackSection() {
        currentSection--
        lastItemCount = prevItemCount
    }

    private var lastFirstVisibleItem: Int = -1

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager!!.itemCount

        var lastVisibleItem = 0
        var lastCompletelyVisibleItem = 0
        var firstVisibleItem = 0

        // GridLayoutManager extends LinearLayoutManager, so its branch must stay before the linear
        // one.
        when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                lastVisibleItem = findMaxPosition(lastVisibleItemPositions)

                val lastCompletelyVisibleItemPositions = (layoutManager as StaggeredGridLayoutManager).findLastCompletelyVisibleItemPositions(null)
                lastCompletelyVisibleItem = findMaxPosition(lastCompletelyVisibleItemPositions)

                // For staggered grids, the first visible item is taken as the largest first
                // position across the spans.
                firstVisibleItem = findMaxPosition(
                    (layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(
                        null
                    )
                )
            }
            is GridLayoutManager -> {
                lastVisibleItem = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                lastCompletelyVisibleItem = (layoutManager as GridLayoutManager).findLastCompletelyVisibleItemPosition()
                firstVisibleItem =
                    (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                lastCompletelyVisibleItem = (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                firstVisibleItem =
                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        }

        // A smaller list means the data was replaced, so the section restarts. Only an empty list
        // re-arms loading, so that the next growth is taken as a fresh first page.
        if (totalItemCount < lastItemCount) {
            this.currentSection = this.initialSection
            this.lastItemCount = totalItemCount

            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        if (loading && totalItemCount > lastItemCount) {
            loading = false
            prevItemCount = lastItemCount
            lastItemCount = totalItemCount
        }

        // Example: with 40 items and item 36 visible, 36 + 5 = 41 > 40, so the section goes up and
        // loading stays set until the count grows.
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            currentSection++
            println("getScheduleSection NEXT")
            loadNextSection()
            loading = true
        }

        if (firstVisibleItem != lastFirstVisibleItem) {
            lastFirstVisibleItem = firstVisibleItem

            onFirstVisibleItemChanged(firstVisibleItem)
        }

        // Fires only on downward scrolls, when the final item is fully shown.
        if (dy > 0 && totalItemCount - 1 == lastCompletelyVisibleItem) {
            onLastItemVisible()
        }
    }

    /**
     * An empty array gives 0. The first entry seeds the maximum, so a lone -1 returns -1.
     */
    fun findMaxPosition(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    /**
     * prevItemCount and lastFirstVisibleItem are left unchanged.
     */
    fun reset() {
        this.currentSection = this.initialSection
        this.lastItemCount = 0
        this.loading = true
    }
}
