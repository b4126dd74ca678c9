/*
 * Shows the user's notifications as a swipeable list and reports which unread ones have been fully
 * scrolled into view. NotificationScreen copies each list emitted by the view model's eventFlow
 * into a local snapshot list, renders it through CreateItem, and derives the ids to mark as read
 * from that list and the scroll state with collectUnviewedIds. Item actions flow back the other
 * way: a row's tap, swipe or first layout calls into the view model, which emits an updated list
 * that replaces the local one. CreateEmptyPlaceholder takes the list's place once loading has
 * succeeded with nothing to show.
 */
package ru.dalsania.privafen.ui.main.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import ru.privafen.common.api.ui.compose.base.BaseComposeLoadingErrorWrapper
import ru.privafen.common.api.ui.compose.components.FmButton
import ru.privafen.common.api.ui.compose.components.FmHorizontalDivider
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.common.api.ui.compose.components.SwipeToDeleteAnimatedContainer
import ru.privafen.common.api.ui.compose.components.FmTopAppBarWithMenu
import ru.privafen.mobile.network.api.models.notification.FitAttribute
import ru.privafen.ui.utils.FmIcons
import ru.privafen.common.api.ui.compose.theme.AppColors as FmColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography
import ru.privafen.common.api.ui.base.ViewState

@Composable
fun NotificationScreen(
    viewModel: NotificationViewModel = viewModel()
) {
    // The cast throws unless this screen is hosted in a ComposeActivity.
    val activity = LocalContext.current as ComposeActivity
    // Filled only by the eventFlow collector below, which replaces its whole contents on every
    // emission. The rows and the read-tracking derivation both read from it.
    val list = remember { mutableStateListOf<FitAttribute>() }
    val lifecycleOwner = LocalLifecycleOwner.current

    val listState = rememberLazyListState()

    // Recomputed whenever the list contents or the scroll layout read inside collectUnviewedIds
    // change, so scrolling alone can produce a new set of ids to report.
    val listToRead by remember { derivedStateOf {
            collectUnviewedIds(list, listState)
        } }

    // The effect restarts only when listToRead changes by equality, so an unchanged set of ids is
    // not sent twice in a row. An empty result sends nothing.
    LaunchedEffect(listToRead) {
        if (listToRead.isEmpty()) return@LaunchedEffect

        viewModel.sendReadNotifications(listToRead)
    }

    // Keyed on Unit, so it starts once. Collection restarts each time the activity re-enters
    // lifecycleState.
    LaunchedEffect(Unit) {
        activity.repeatOnLifecycle(activity.lifecycleState) {
            launch {
                // Clearing before adding makes every emission a full replacement rather than a
                // merge, so a row dropped from the emitted list disappears here too.
                viewModel.eventFlow.collect { list.run {
                                clear()
                                addAll(it)
                            }
                    }
            }
        }
    }

    Scaffold(
        topBar = {
            Surface(shadowElevation = 4.dp) {
                FmTopAppBarWithMenu(
                    title = R.string.activity_notification_title,
                    menuClick = R.drawable.ic_settings,
                    onMenuClick = {
                        ScreenRouter.openNotificationSettings(activity)
                    }
                )
            }
        }
    ) { innerPadding ->
        BaseComposeLoadingErrorWrapper(viewModel.viewState) {
            // The placeholder needs both an empty list and a successful state. While loading or
            // after an error, an empty list falls through to an empty LazyColumn inside the
            // wrapper.
            if (list.isEmpty() && viewModel.viewState.value is ViewState.Success) {
                CreateEmptyPlaceholder()
            } else {
                LazyColumn(
                    modifier = Modifier.padding(innerPadding),
                    state = listState
                ) {
                    // Rows are keyed by notification id, so ids must be unique within the list,
                    // because LazyColumn rejects duplicate keys. Deleting first removes the item
                    // from the view model's list and emits that list, so the row vanishes locally
                    // before deleteNotification is asked to remove it by its id as text.
                    itemsIndexed(
                        items = list,
                        key = { _, item -> item.id },
                        itemContent = { _, attribute ->
                            CreateItem(
                                attr = attribute,
                                openAchievement = {
                                    viewModel.achieveItemClicked(it) {
                                        // A null result from achieveItemClicked opens nothing.
                                        it?.let { achievement ->
                                            ScreenRouter.shareAchievement(activity, achievement)
                                        }
                                    }
                                },
                                onDelete = {
                                    viewModel.notifications.remove(attribute)
                                    viewModel.eventFlow.tryEmit(viewModel.notifications)

                                    viewModel.deleteNotification(attribute.id.toString())
                                },
                                markAsRead = { notification ->
                                    viewModel.eventFlow.tryEmit(
                                        viewModel.notifications.map {
                                            // Swaps in the updated notification by id and emits
                                            // the result as a new ArrayList, leaving every other
                                            // entry as it was.
                                            if (it.id == notification.id)
                                                notification
                                            else it
                                        }.let { ArrayList(it) }
                                    )
                                },
                                bookClicked = { viewModel.setBookingAcknowledgeStatus(it) }
                            )
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun CreateItem(
    attr: FitAttribute,
    openAchievement: (Int) -> Unit,
    onDelete: () -> Unit,
    markAsRead: (FitAttribute) -> Unit,
    bookClicked: (Long) -> Unit
) {
    // Like the screen, this cast throws unless the item is hosted in a ComposeActivity. The result
    // is the context for every navigation call below.
    val context = LocalContext.current as ComposeActivity

    // Sets viewed on the shown attr itself before handing the update on, so the flag is already
    // set on that object when markAsRead emits the replacement list.
    fun markViewedAndNotify(updated: FitAttribute) {
        attr.viewed = true
        markAsRead(updated)
    }

    // Each known type gives an icon and an optional tap action. The action is null when the
    // payload lacks a usable value, for example a missing or non-string link, and the row then
    // shows without one. An unknown type yields null and the elvis returns, so nothing is drawn
    // for it.
    val action: Pair<Int, (() -> Unit)?> = when (attr.type) {
        NotificationActivity.TYPE_DEFAULT ->
            FmIcons.NOTIFICATION_SETTINGS.res to
            (attr.payload?.opt("link") as? String)?.let { link ->
                {
                    markViewedAndNotify(attr)
                    ScreenRouter.openUri(context, link)
                }
            }

        NotificationActivity.TYPE_FIRST -> {
            val icon = FmIcons.NOTIFICATION_CALENDAR.res
            // Only a Boolean true in the payload counts as cancelled. A missing key or a value of
            // any other type leaves the booking tappable.
            val isCancelled = attr.payload?.opt("is_cancelled") as? Boolean == true

            if (isCancelled) {
                icon to null
            } else {
                // The item is marked viewed even when booking_id is absent or not a Long. In that
                // case no screen opens.
                icon to {
                    markViewedAndNotify(attr)
                    (attr.payload?.opt("booking_id") as? Long)
                        ?.let { bookId ->
                            ScreenRouter.openBookingsNext(context, 0, bookId)
                        }
                }
            }
        }

        NotificationActivity.TYPE_SECOND ->
            FmIcons.NOTIFICATION_CUP.res to
            attr.payload?.opt("achievement_id")?.let { id ->
                {
                    markViewedAndNotify(attr)
                    val idText = id.toString()
                    (idText.toDoubleOrNull()?.toInt() ?: idText.toIntOrNull())?.let(openAchievement)
                }
            }

        NotificationActivity.TYPE_THIRD ->
            FmIcons.NOTIFICATION_NEW.res to
            (attr.payload?.opt("link") as? String)?.let { link ->
                {
                    markViewedAndNotify(attr)
                    ScreenRouter.openUri(context, link)
                }
            }

        NotificationActivity.TYPE_FOURTH ->
            FmIcons.NOTIFICATION_SALE.res to
            (attr.payload?.opt("link") as? String)?.let { link ->
                {
                    markViewedAndNotify(attr)
                    ScreenRouter.openUri(context, link)
                }
            }

        else -> null
    } ?: return

    Column(
        modifier = Modifier
            .onGloballyPositioned {
                // Runs on every global positioning pass. While a TYPE_FIRST item stays unviewed,
                // bookClicked can therefore be called again each time the row moves, such as
                // during scrolling.
                if (attr.type == NotificationActivity.TYPE_FIRST && !attr.viewed) {
                    (attr.payload?.opt("booking_id") as? Long)?.let(bookClicked)
                }
            }
    ) {
        // The swipe container receives the whole item, the delete callback, and the optional tap
        // action chosen above.
        SwipeToDeleteAnimatedContainer(attr, { onDelete.invoke() }, action.second) {
            Row(
                modifier = Modifier
                    .background(FmColors.background)
                    .padding(start = 6.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // Unread marker, hidden once the notification is viewed
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .size(6.dp)
                        .alpha(if (attr.viewed) 0f else 1f)
                        .background(FmColors.accent, FmShapes.roundedCorner(6.dp))
                )

                FmIcon(
                    painterResource(action.first),
                    Modifier
                        .padding(start = 6.dp, end = 8.dp)
                        .size(48.dp)
                )

                // weight(1f) gives the text column the width left after the dot and the 48dp icon,
                // so long titles wrap instead of widening the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = attr.title,
                        fontSize = 15.sp,
                        lineHeight = 14.sp,
                        style = FmTypography.titleSmall
                    )
                    Text(
                        text = attr.description,
                        modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                        fontSize = 13.sp,
                        lineHeight = 13.sp,
                        style = FmTypography.body
                    )
                    Text(
                        text = attr.date,
                        fontSize = 13.sp,
                        style = FmTypography.caption
                    )
                }
            }
        }

        FmHorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
private fun CreateEmptyPlaceholder() {
    val context = LocalContext.current as ComposeActivity
    // verticalScroll keeps the centered content reachable when the screen is too short for it.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FmIcon(
            painterResource(R.drawable.ic_bell_gold),
            Modifier.size(90.dp)
        )
        Text(
            text = stringResource(R.string.empty_notification_title),
            modifier = Modifier
                .padding(top = 40.dp, bottom = 16.dp),
            style = FmTypography.headline
        )
        Text(
            text = stringResource(R.string.empty_notification_sub_title),
            modifier = Modifier
                .padding(bottom = 32.dp),
            style = FmTypography.caption,
        )
        FmButton(
            stringResource(R.string.empty_notification_btn_find_classes),
            {
                // The activity is finished before openClasses starts the next screen with it as
                // context, so pressing back does not return to the empty notifications.
                context.finish()
                ScreenRouter.openClasses(context)
            }
        )
    }
}

/**
 * Ids of unviewed notifications from the first fully visible item up to and including the last one.
 */
fun collectUnviewedIds(
    userNotifications: SnapshotStateList<FitAttribute>,
    listState: LazyListState
): List<Int> {
    // An empty list returns early, before any layout info is read.
    if (userNotifications.isEmpty()) return emptyList()

    val layoutInfo = listState.layoutInfo
    // This is a mutable copy because partly visible items are trimmed from its ends below. At most
    // one item is removed from each end.
    val adjustedVisible = layoutInfo.visibleItemsInfo.toMutableList()

    // Worked example: with viewportStartOffset 0 and viewportEndOffset 800, an item at offset 700
    // with size 150 ends at 850, past 800, so it counts as cut off at the bottom.
    val viewportEnd = layoutInfo.viewportEndOffset +
        layoutInfo.viewportStartOffset

    var firstVisibleItem = adjustedVisible.firstOrNull()
    var lastVisibleItem = adjustedVisible.lastOrNull()

    // Only the last item is tested against the bottom edge and dropped if it ends past
    // viewportEnd.
    if (lastVisibleItem != null &&
        (lastVisibleItem.offset + lastVisibleItem.size) > viewportEnd) {
        adjustedVisible.removeAt(adjustedVisible.lastIndex)
        lastVisibleItem = adjustedVisible.lastOrNull()
    }

    // Likewise, the first item is dropped if its top starts above the viewport, for example offset
    // -40 against a start of 0. Both ends are re-read because the list may now be shorter.
    if (firstVisibleItem != null &&
        firstVisibleItem.offset < layoutInfo.viewportStartOffset) {
        adjustedVisible.removeAt(0)
        firstVisibleItem = adjustedVisible.firstOrNull()
        lastVisibleItem = adjustedVisible.lastOrNull()
    }

    // The indices come from the lazy layout, so they are positions in userNotifications, in the
    // same order as the rendered rows.
    val visibleStartIndex = firstVisibleItem?.index ?: 0
    // Clamped to the list size, which can already be smaller than the last layout (a deleted row).
    val visibleEndIndex = (lastVisibleItem?.index?.plus(1) ?: 0).coerceAtMost(userNotifications.size)

    // subList excludes its end index, so the end is one past the last fully visible item. If items
    // 3..7 are fully visible, all of 3..7 are checked. When nothing remains, both indices fall back
    // to 0 and the result is empty.
    val visibleItems = userNotifications.subList(visibleStartIndex, visibleEndIndex)

    // Only unviewed items yield ids, so items already marked viewed drop out of later results.
    return visibleItems
        .filter { !it.viewed }
        .map { it.id }
    }
