/*
 * Serves as a (Boolean) -> Unit callback. Each call copies the pager's current page into
 * currentPageState and stores the given flag in scrollInProgressState.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PagerScrollObserver(
    private val pagerState: PagerState,
    private val currentPageState: MutableIntState,
    private val scrollInProgressState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        currentPageState.intValue = pagerState.currentPage
        scrollInProgressState.value = value
    }
}
