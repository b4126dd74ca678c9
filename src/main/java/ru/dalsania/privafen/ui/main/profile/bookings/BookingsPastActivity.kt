/*
 * Shows past bookings as a paged list, with date header strings placed before the classes of each
 * day. BookingPastScreen requests page 1, then collects bookingsFlow, clearing list for a first
 * page and appending for later pages. It also collects loadingFlow to keep isLoading in step with
 * page requests. FmPaginatedLazyColumn asks for more rows through viewModel.loadMore, which stops
 * at the last page. ClassModel items render as class rows and String items as headers.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import classitem.ClassItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.netlog.PagingState
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.compose.base.BaseComposeLoadingErrorWrapper
import ru.privafen.common.api.ui.compose.base.ShowProgressDumbbell
import ru.privafen.common.api.ui.compose.components.FmButton
import ru.privafen.common.api.ui.compose.components.FmPaginatedLazyColumn
import ru.privafen.common.api.ui.compose.components.FmTopAppBar
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import ru.privafen.common.api.ui.base.ViewState

/**
 * Sets the content to BookingsPastComposables.themedScreen.
 */
class BookingsPastActivity : ComposeActivity() {
    override fun initContent(savedInstanceState: Bundle?) = setContent(
        content = BookingsPastComposables.themedScreen
    )
}

@Composable
fun BookingPastScreen(viewModel: BookingsViewModel = viewModel()) {
    // The host must be a ComposeActivity, otherwise this cast throws ClassCastException.
    val activity = LocalContext.current as ComposeActivity
    val lifecycleOwner = LocalLifecycleOwner.current

    // Mixed list of header strings and ClassModel items, in the order they arrived across pages.
    val list: MutableList<Any> = remember { mutableStateListOf() }
    val listState = rememberLazyListState()
    val isLoading = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Requests page 1; isNextPage false makes the result replace the list.
    LaunchedEffect(Unit) { viewModel.getPastBookings(false) }

    LaunchedEffect(Unit) {
        activity.repeatOnLifecycle(activity.lifecycleState) {
            // isAddition is the view model's isNextPage flag: false clears the list first, and
            // true appends to it. Because bookingsFlow replays its last value, a collector
            // restarted by repeatOnLifecycle receives the last page again.
            viewModel.bookingsFlow.onEach { (isAddition, data) ->
                if (isAddition.not()) {
                    list.clear()
                }
                list.addAll(data)
            }.launchIn(this)
            viewModel.loadingFlow.onEach {
                when (it) {
                    is PagingState.Loading -> {
                        // Only the loading of a next page raises the flag; a first-page load
                        // leaves it as it was and only CancelLoading clears it.
                        if (it.isNextPage) {
                            isLoading.value = true
                        }
                    }
                    is PagingState.CancelLoading -> {
                        isLoading.value = false
                    }
                }
            }.launchIn(this)
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState, snackbar = { Snackbar(it) }) },
        topBar = {
            Surface(shadowElevation = 4.dp) {
                FmTopAppBar(
                    title = R.string.past_bookings,
                    onBackClick = {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                )
            }
        }
    ) { innerPadding ->
        BaseComposeLoadingErrorWrapper(
            viewState = viewModel.viewState,
            loading = {
                ShowProgressDumbbell(
                    if (list.isEmpty()) {
                        // Centered while nothing is shown yet; otherwise bottom-centered below the
                        // existing rows, as during a next-page load.
                        Alignment.Center
                    } else {
                        Alignment.BottomCenter
                    }
                )
            },
            errorAction = { message ->
                scope.launch {
                    // Request failures appear as short snackbars.
                    snackbarHostState.showSnackbar(
                        message = message,
                        duration = SnackbarDuration.Short,
                    )
                }
            },
        ) {
            // The empty message needs a Success state, so an empty list while loading or after an
            // error does not show it.
            if (list.isEmpty() && viewModel.viewState.value is ViewState.Success) {
                CreateEmptyPlaceholder()
            } else {
                // The 54.dp bottom padding while loading leaves room for the indicator under the
                // last row. loadMoreItems goes through loadMore, which does nothing once
                // currentPage reaches totalPages.
                FmPaginatedLazyColumn(
                    listState = listState,
                    isLoading = isLoading.value,
                    contentPadding = PaddingValues(
                        top = innerPadding.calculateTopPadding(),
                        bottom = if (isLoading.value) 54.dp else 4.dp
                    ),
                    itemSpacing = PaddingValues(bottom = 16.dp),
                    loadMoreItems = { viewModel.loadMore { viewModel.getPastBookings(true) } }
                ) {
                    // toSet keeps the first of any equal entries, e.g. a 5 March header on page 2
                    // when page 1 already ended on 5 March, or a page delivered twice. Each item
                    // is its own key, and LazyColumn keys must be unique, which the set provides.
                    itemsIndexed(list.toSet().toList(), key = { _, item -> item }) { _, item ->
                        when (item) {
                            is ClassModel -> {
                                ClassItem(
                                    clazz = item,
                                    showDivider = false,
                                    onItemClick = { ScreenRouter.showClassItem(activity.supportFragmentManager, item, this::class.java.simpleName) },
                                    onStudioClick = { item.studio?.let { studio -> ScreenRouter.openStudio(activity, studio) } },
                                    onTrainerClick = { ScreenRouter.showClassItem(activity.supportFragmentManager, item, this::class.java.simpleName) }
                                )
                            }
                            is String -> CreateTextItem(item)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one date header string with side and top padding.
 */
@Composable
private fun CreateTextItem(it: String) {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        Text(
            text = it,
            style = TypographyFM.textSRegular14Grey,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp)
        )
    }
}

@Composable
private fun CreateEmptyPlaceholder() {
    // Same host requirement as the main screen: a ComposeActivity is needed for finish and
    // routing.
    val activity = LocalContext.current as ComposeActivity
    // Centered empty state for when no past bookings exist; it scrolls so it still fits short
    // screens.
    Column(
        modifier = Modifier.fillMaxSize().fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        FmIcon(
            painter = painterResource(id = R.drawable.ic_man_shrugging),
            modifier = Modifier.height(64.dp)
        )
        Text(
            text = stringResource(R.string.activity_booking_empty_title_3),
            style = TypographyFM.textMRegular16Grey,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 36.dp, end = 36.dp, top = 30.dp, bottom = 40.dp)
        )
        // Finishes this screen, then opens the main screen through ScreenRouter.
        FmButton(
            text = stringResource(id = R.string.activity_booking_empty_btn_2),
            onClick = {
                activity.finish()
                ScreenRouter.openPrivafenMain(activity)
            }
        )
    }
}
