/*
 * Renders a slider section. SliderSection gets a keyed view model, hands it the incoming data, and
 * then shows a shimmer placeholder, nothing, or the pager, depending on whether the current data
 * is filled and whether loading has started. ShowContent turns the widget list into a horizontal
 * pager with Int.MAX_VALUE pages and maps each page to a widget by modulo, so the widgets repeat
 * in a cycle. A launched effect drives auto-scroll, and page indicators appear when there is more
 * than one widget. The scroll observer, page tracker and autoScroll share the remembered
 * targetSelect, scrollInProgress and scrollDragged holders.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SliderSection(
    data: ELKSliderSection,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit) = {}
) {
    // The lookup key comes from data.hashCode(), so sections whose data hash alike pass the same
    // key.
    val viewModel = koin<SliderSectionViewModel>(key = data.hashCode().toString())
    val state by StateHandler.collectLatest(flow = viewModel.currentState)

    LaunchedEffect(key1 = viewModel, block = {
        viewModel.setData(data)
    })


    // Uses the state's data when it is a slider section, and otherwise falls back to the
    // parameter, for example before the view model has published any data.
    val  updatedData = (state.elkData as? ELKSliderSection) ?: data

    // showShimmer and showNotData exclude each other, and both are false once the data is filled,
    // so the when below runs at most one branch.
    val showShimmer = state.loadStarted  && !updatedData.isFill()
    val showNotData = !state.loadStarted  && !updatedData.isFill()
    val showContent = updatedData.isFill()


    val paint = remember(state.coroutineScopes) {
        mutableStateOf(state.coroutineScopes)
    }

    val paddingHorizontal = remember(paint.value.preferences.dimensions) {
        // Uses the preference padding in dp when it is set, and the app default otherwise. It is
        // recomputed only when the dimensions object changes.
        mutableStateOf(paint.value.preferences.dimensions.elkHorizontalPadding?.dp ?: AppDimens.horizontalPadding)
    }


    // Runs again whenever fill status, state data or the load flag changes. Filled data requests a
    // painter, and unfilled data requests a load.
    LaunchedEffect(key1=showContent, key2=state.elkData, key3=state.loadStarted, block = {
        if(showContent) {
            viewModel.requestPainter(updatedData, state.elkData)
        } else {
            viewModel.getData(state.elkData)
        }
    })




    when{
        showShimmer -> SliderSectionSimmer(modifier = modifier,
            color = paint.value.getThemeColorOrDefault())
        showContent -> ShowContent(updatedData, modifier = modifier, padding = paddingHorizontal.value, content = content )
        // When loading has not started and no data is filled, nothing is drawn.
        showNotData -> {}
    }




}


@Composable
fun ShowContent(
    data: ELKSliderSection,
    modifier: Modifier = Modifier,
    padding: Dp = AppDimens.horizontalPadding,
    content: @Composable (() -> Unit)
) {


    val autoScrollState = remember(data) { mutableStateOf(data.autoScroll ?: false) }
    // showTime is truncated before it is scaled, so 2.5 becomes 2000 ms, and null becomes 3000 ms.
    val delayState = remember(data) { mutableLongStateOf((data.showTime ?: 3.toFloat()).toLong() * 1000) }
    val widgetsState = remember(data.widgets) { mutableStateOf(data.widgets ?: listOf()) }
    val itemCount = remember(widgetsState.value) { mutableIntStateOf(widgetsState.value.size) }
    // Start near the middle of the virtually endless pager so it can be scrolled both ways
    val initialPage = remember(itemCount.value) { (if (itemCount.value % 2 == 0) itemCount.value / 2 else 0) + (Int.MAX_VALUE / 2) }

    // With 4 items the start page is 2 + 1073741823 = 1073741825, which maps to widget 1. With 3
    // items it is 1073741823, which maps to widget 0.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { Int.MAX_VALUE }
    )

    val selectedPadding = remember { mutableStateOf(AppDimens.itemPadding ) }
    val targetPage = remember { mutableIntStateOf(itemCount.value) }
    val targetSelect = remember { mutableIntStateOf(initialPage) }

    val scrollInProgress =  remember { mutableStateOf(false) }
    val scrollDragged =  remember { mutableStateOf(false) }

    val scrollManager = remember(targetSelect, pagerState, scrollInProgress) {
        PagerScrollObserver (
            pagerState,
            targetSelect,
            scrollInProgress,
        )
    }

    val setPage = remember { mutableStateOf(pageTracker(pagerState, targetSelect, scrollDragged)) }


    val pageScrollerEffect = rememberCoroutineScope()

    // Restarts on every offset-fraction, item-count or scroll-flag change, so autoScroll is
    // invoked again during scrolling. It gets the composition-scoped pageScrollerEffect rather
    // than the effect's own scope.
    LaunchedEffect(pagerState.currentPageOffsetFraction, itemCount.value,
        scrollInProgress.value, scrollDragged.value, pagerState.isScrollInProgress,
        block = {
            pagerState.autoScroll(
                scope = pageScrollerEffect,
                targetPage,
                targetSelect,
                itemCount,
                autoScrollState,
                delayState,
                scrollInProgress,
                scrollDragged
            )
        })

    // The zero-count guard avoids a division by zero. derivedStateOf recomposes readers only when
    // the resulting index actually changes.
    val selectedIndex = remember(itemCount.value, pagerState) {derivedStateOf {
        if (itemCount.value > 0) pagerState.currentPage % itemCount.value else 0
    } }

    Column(
        modifier = modifier
    ) {
        // Prefetches one neighbouring page only when there are several items. Swiping is blocked
        // while scrollDragged is set or when there is a single item.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.wrapContentSize(),
            beyondBoundsPageCount = if(itemCount.value > 1) 1 else 0,
            userScrollEnabled = !scrollDragged.value && itemCount.value > 1
        ) { page ->
            if (itemCount.value > 0) {
                // Maps the huge page number back into the list, for example page 1073741825 with 4
                // widgets gives index 1.
                val index = page % itemCount.value
                SliderItem(
                    widget = widgetsState.value[index],
                    padding = padding,
                    selectedPadding = selectedPadding.value,
                    showContent = selectedIndex.value == index,
                    pagerState = pagerState,
                    delayMillis = delayState.longValue,
                    onScroll = scrollManager,
                    onPageChange = setPage.value,
                    content = content
                )
            }
        }
        if (itemCount.value > 1) {
            // The indicator receives lambdas for count and page, so the values are read inside the
            // indicator at its own recomposition.
            val pageCount = remember(itemCount.value) { mutableStateOf({ itemCount.intValue }) }.value
            val page = remember(selectedIndex) { { selectedIndex.value } }
            PageIndicators.PageIndicator(
                pageCount,
                page,
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppDimens.indicatorTopPadding)
            )
        }
    }

}
