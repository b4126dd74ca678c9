/*
 * Runs one step of a pager's auto-scroll. If a page-count change is pending, it maps the current
 * page into the new count and launches a spring scroll there. It then clears a scroll request once
 * the pager's page differs from currentPage. Finally, if auto-scroll is on and nothing blocks it,
 * it waits the configured interval and launches a scroll to the next page.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PagerAutoScroll(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val pendingScroll: MutableState<Boolean>,
    private val pageSize: MutableIntState,
    private val pageCount: MutableIntState,
    private val currentPage: MutableIntState,
    private val scrollRequested: MutableState<Boolean>,
    private val autoScrollEnabled: MutableState<Boolean>,
    private val intervalMs: androidx.compose.runtime.d1_2,
) {
    suspend fun run() {
        // Acts only when a resize is pending and the stored size differs from the new count;
        // pageSize must be non-zero for the modulo below.
        if (pendingScroll.value && pageSize.intValue != pageCount.intValue) {
            pendingScroll.value = false
            val currentPageValue: Int = currentPage.intValue
            val previousPageSize: Int = pageSize.intValue
            val totalPages: Int = pageCount.intValue
            val movedLeft: Boolean = pagerState.B()
            val movedRight: Boolean = pagerState.C()
            val pageWithinOldSize: Int = currentPageValue % previousPageSize
            // Moving left steps one page back within the old size, clamped at zero, and subtracts
            // the new count; otherwise the position is clamped to the new count and the count is
            // added.
            val relativeIndex: Int =
                if (movedLeft) {
                    (pageWithinOldSize - 1).coerceAtLeast(0) -
                        totalPages
                } else {
                    val clamped: Int =
                        if (movedRight) {
                            pageWithinOldSize.coerceAtMost(totalPages - 1)
                        } else {
                            pageWithinOldSize.coerceAtMost(totalPages)
                        }
                    clamped + totalPages
                }
            // Start of the current block of totalPages pages; for example, page 7 with 3 pages
            // gives 6.
            val pageStart: Int = currentPageValue - currentPageValue % totalPages
            // Example: current 7, old size 5, new count 3, neither flag: 7 % 5 = 2, clamped 2,
            // relative 5, start 6, so nextPage 11.
            val nextPage: Int = (pageStart + relativeIndex).coerceAtLeast(0)
            // Recording the new count as the stored size stops this branch from running again
            // until the count changes.
            pageSize.intValue = pageCount.intValue
            scope.launch(block = { ->
                pagerState.springScrollToPage(page = nextPage)
            })
        }
        if (scrollRequested.value && pagerState.v() != currentPage.intValue) {
            scrollRequested.value = false
        }
        // Auto-scroll is skipped while it is disabled, a request is pending, a resize is pending,
        // or there is at most one page.
        if (!autoScrollEnabled.value || scrollRequested.value || pageCount.intValue <= 1 || pendingScroll.value) {
            return
        }
        val delayMs: Long = intervalMs.c()
        delay(delayMs)
        scope.launch(block = { ->
            PagerScrollNextJob(
                pagerState = pagerState,
            ).scrollNext()
        })
    }
}
