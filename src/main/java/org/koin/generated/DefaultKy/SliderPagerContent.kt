/*
 * Builds the content lambda for a looping pager of slides. Each page maps its number onto the item
 * list and raises a shared minimum height to the tallest page measured. Only SlideData items are
 * rendered, as a SlideCard that is active when its item is selected and the pager is still.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import sid.sdk.ui.models.root.ELKData

/**
 * The lambda reads the state holders each time it runs, so pages see current items and callbacks.
 * itemCount must be above zero, because modulo by zero throws; with 3 items, page 7 shows index 1.
 */
internal fun sliderPageContent(
    horizontalPadding: Dp,
    itemCount: MutableIntState,
    items: MutableState<List<ELKData>>,
    selectedIndex: State<Int>,
    pageHeight: MutableState<Dp>,
    pagerState: PagerState,
    onClick: StudioItemCallback?,
    onReady: () -> Unit,
    valueCallback: MutableState<(Any?) -> Unit>,
    duration: MutableLongState,
): @Composable PagerScope.(page: Int) -> Unit = { page ->
    // Pages loop over the items, so the page number is wrapped by the item count.
    val index = page % itemCount.intValue
    val data = items.value[index]
    val isSelected = selectedIndex.value == index
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .height(IntrinsicSize.Max)
            .heightIn(min = pageHeight.value)
            .composed {
                // Density is captured in composition because onSizeChanged reports pixels outside
                // it.
                val density = LocalDensity.current
                // Keeps the shared minimum height at the tallest measured page.
                Modifier.onSizeChanged { size ->
                    val height = with(density) { size.height.toDp() }
                    // Writing only on growth means the height never shrinks and writes stop once
                    // the tallest page is known.
                    if (height > pageHeight.value) {
                        pageHeight.value = height
                    }
                }
            }
    ) {
        // Other ELKData types leave an empty Box that still takes the shared height.
        if (data is SlideData) {
            val callback = valueCallback.value
            // A selected page stays inactive mid-swipe and becomes active once scrolling stops.
            val isActive = isSelected && !pagerState.isScrollInProgress
            SlideCard(
                data,
                duration.longValue,
                Modifier.fillMaxWidth(),
                onClick,
                onReady,
                callback,
                isActive,
            )
        }
    }
}
