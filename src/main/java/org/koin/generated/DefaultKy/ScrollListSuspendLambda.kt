/*
 * Scrolls a lazy list by the negated delta: a delta of 30f calls scrollBy(-30f).
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollList(
    delta: Float,
) {
    this.scrollBy(-delta)
}
