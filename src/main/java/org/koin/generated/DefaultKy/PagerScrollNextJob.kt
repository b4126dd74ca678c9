/*
 * Animates the pager to the page after pagerState.v(), using a low-stiffness spring so the move is
 * slow and soft.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

internal class PagerScrollNextJob(
    private val pagerState: PagerState
) {

    /**
     * Suspends until the animation finishes or the coroutine is cancelled.
     */
    suspend fun scrollNext() {
        pagerState.animateScrollToPage(
            page = pagerState.v() + 1,
            animationSpec = spring(stiffness = Spring.StiffnessLow)
        )
    }
}
