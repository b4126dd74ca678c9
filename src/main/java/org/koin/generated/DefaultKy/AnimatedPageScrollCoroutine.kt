/*
 * Animates the pager to the given page using a soft, low-stiffness spring.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerState.springScrollToPage(page: Int) {
    animateScrollToPage(page, animationSpec = spring(stiffness = 25f))
}
