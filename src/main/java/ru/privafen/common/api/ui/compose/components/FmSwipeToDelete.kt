/*
 * Renders a list row that the user can swipe left to delete. SwipeToDeleteAnimatedContainer wraps
 * SwipeToDeleteBox in AnimatedVisibility. When the box reports a deletion, either by a swipe that
 * settles at full width or by a tap on the red background, isRemoved flips. The row then shrinks
 * and fades, and the caller's onDelete runs after animationDuration. SwipeToDeleteBox drives a
 * horizontal AnchoredDraggableState with three anchors: resting, partly open to reveal the delete
 * label, and fully swiped.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import kotlin.math.roundToInt

/**
 * How far the row stays open when it settles in OPENED, exposing the delete label.
 */
private val SWIPE_TO_DELETE_OPENED_THRESHOLD = 100.dp
/**
 * Fling speed in pixels per second above which the drag settles on the next anchor in the fling
 * direction, even if the positional threshold was not reached.
 */
private const val SWIPE_TO_DELETE_VELOCITY_THRESHOLD = 10000f
private const val SWIPE_TO_DELETE_ANIMATION_DURATION_MILLIS = 500

/**
 * Anchor keys for the drag: closed, partly open, and swiped across the full width.
 */
private enum class SwipeToDeleteState {
    INITIAL,
    OPENED,
    OVER_SWIPED,
}

@Composable
private fun DeleteBackground(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterEnd,
    ) {
        Text(
            modifier = Modifier.padding(end = 16.dp),
            text = stringResource(R.string.delete),
            color = FmComposeColors.surface,
            fontSize = 17.sp,
            style = TypographyFM.h3
        )
    }
}

@Composable
fun <T> SwipeToDeleteAnimatedContainer(
    item: T,
    onDelete: () -> Unit,
    onClick: (() -> Unit)?,
    animationDuration: Int = SWIPE_TO_DELETE_ANIMATION_DURATION_MILLIS,
    content: @Composable (T) -> Unit,
) {
    var isRemoved: Boolean by remember { mutableStateOf(false) }
    // Restarts whenever isRemoved changes. The delay equals the exit animation length, so onDelete
    // fires only once the row has visually collapsed. If this composable leaves composition during
    // the delay, the effect is cancelled and onDelete does not run.
    LaunchedEffect(isRemoved) {
        if (isRemoved) {
            delay(animationDuration.toLong())
            onDelete.invoke()
        }
    }

    AnimatedVisibility(
        visible = !isRemoved,
        exit = shrinkVertically(
            animationSpec = tween(animationDuration),
            shrinkTowards = Alignment.Top
        ) + fadeOut(),
    ) {
        // No animationDuration is passed here, so the box's snap animation always uses the 500 ms
        // default, whatever duration the container received.
        SwipeToDeleteBox(
            onDelete = { isRemoved = true },
            onClick = onClick,
            content = {
                content(item)
            }
        )
    }
}

@Composable
private fun SwipeToDeleteBox(
    onDelete: () -> Unit,
    onClick: (() -> Unit)?,
    animationDuration: Int = SWIPE_TO_DELETE_ANIMATION_DURATION_MILLIS,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints {
        // The row width in pixels from the incoming constraints. For example, 360dp at density 3
        // gives 1080px, the OVER_SWIPED anchor.
        val fullSwipeDistance: Float = with(LocalDensity.current) { maxWidth.toPx() }
        val openedSwipeDistance: Float = with(LocalDensity.current) { SWIPE_TO_DELETE_OPENED_THRESHOLD.toPx() }
        val anchors = DraggableAnchors {
            SwipeToDeleteState.INITIAL at 0f
            SwipeToDeleteState.OPENED at openedSwipeDistance
            SwipeToDeleteState.OVER_SWIPED at fullSwipeDistance
        }
        val decayAnimationSpec = rememberSplineBasedDecay<Float>()
        // positionalThreshold takes half the gap between adjacent anchors. At density 3, OPENED
        // sits at 300px and OVER_SWIPED at 1080px. A slow release past 300 + 780 × 0.5 = 690px
        // settles at OVER_SWIPED.
        val state = remember {
            AnchoredDraggableState(
                initialValue = SwipeToDeleteState.INITIAL,
                anchors = anchors,
                positionalThreshold = { distance: Float -> distance * 0.5f },
                velocityThreshold = { SWIPE_TO_DELETE_VELOCITY_THRESHOLD },
                snapAnimationSpec = tween(animationDuration),
                decayAnimationSpec = decayAnimationSpec,
                confirmValueChange = {
                    if (it == SwipeToDeleteState.OVER_SWIPED) {
                        // Reached when the drag is about to settle at full width; this marks the
                        // row removed. Returning true always accepts the new anchor.
                        onDelete.invoke()
                    }
                    true
                }
            )
        }
        // reverseDirection makes a leftward finger drag increase the offset, matching the positive
        // anchor positions.
        Box(modifier = Modifier
            .anchoredDraggable(
                state = state,
                reverseDirection = true,
                orientation = Orientation.Horizontal
            )) {
            // Drawn first so it sits underneath the content. matchParentSize gives it the
            // content's height, and tapping it deletes without swiping.
            DeleteBackground(
                modifier = Modifier
                    .matchParentSize()
                    .background(color = FmComposeColors.error)
                    .clickable(onClick = { onDelete.invoke() })
            )
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .offset { IntOffset(x = -state.requireOffset().roundToInt(), y = 0) }
                .clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
            ) {
                content()
            }
        }
    }
}
