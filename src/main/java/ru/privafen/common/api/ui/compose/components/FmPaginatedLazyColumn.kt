/*
 * Shows a LazyColumn with a vertical scrollbar and asks the caller for more items once the last
 * visible row nears the list's end. A derived flag compares the last visible index with the total
 * count minus the threshold and stays false while loading. A coroutine tied to the list state
 * watches that flag and calls the latest loadMoreItems each time it turns true.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.modifiers.verticalScrollbar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun FmPaginatedLazyColumn(
    listState: LazyListState,
    isLoading: Boolean,
    loadMoreThreshold: Int = 2,
    scrollbarPadding: PaddingValues = PaddingValues(),
    contentPadding: PaddingValues = PaddingValues(),
    // Only the bottom value is used, as the gap between items.
    itemSpacing: PaddingValues = PaddingValues(),
    loadMoreItems: () -> Unit,
    lazyListScope: LazyListScope.() -> Unit,
) {
    // Keeps the derived state in sync with the latest loading flag
    val currentIsLoading by rememberUpdatedState(isLoading)
    // Lets the long-lived effect call the newest callback without restarting when the caller
    // passes a new lambda.
    val currentLoadMoreItems by rememberUpdatedState(loadMoreItems)
    // With 20 items and threshold 2, this turns true once index 18 is visible. An empty list gives
    // 0 >= -2, so it is true whenever not loading.
    val shouldLoadMore = remember {
        derivedStateOf {
            val totalItemsCount = listState.layoutInfo.totalItemsCount
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()

            (lastVisibleItem?.index ?: 0) >= totalItemsCount - loadMoreThreshold
                    && !currentIsLoading
        }
    }

    // Fires only on false-to-true changes. Once loading ends, a list still at its end loads again.
    LaunchedEffect(listState) {
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                currentLoadMoreItems()
            }
    }
    LazyColumn(
        modifier = Modifier
            .verticalScrollbar(
                state = listState,
                false,
                paddingValues = scrollbarPadding,
            ),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(itemSpacing.calculateBottomPadding()),
        content = { lazyListScope() },
    )
}
