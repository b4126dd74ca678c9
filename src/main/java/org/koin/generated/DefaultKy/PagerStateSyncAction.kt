/*
 * Used as a no-argument callback that copies the value of pagerState.v() into the int state and
 * then sets the visible flag to true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class PagerStateSyncAction(
    private val pagerState: PagerState,
    private val pageState: MutableIntState,
    private val visibleState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pageState.intValue = pagerState.v()
        visibleState.value = true
    }
}
