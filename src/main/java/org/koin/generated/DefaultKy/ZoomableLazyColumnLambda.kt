/*
 * Builds composable content that shows a LazyColumn scaled by scaleState and translated by
 * offsetState through graphicsLayer. Pan bounds for each axis are derived from the container's
 * maximum width or height and the current scale. They are remembered under those keys, so they are
 * rebuilt when either changes. A pointerInput handler keyed on Unit receives the coroutine scope,
 * both states, the derived bounds and the list state. Padding and arrangement pass straight to the
 * LazyColumn.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.Unit

// Content of the BoxWithConstraints: a LazyColumn that is scaled and panned by gestures
fun zoomableLazyColumnContent(
    listState: LazyListState,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    content: LazyListScope.() -> Unit,
    scaleState: MutableState<Float>,
    offsetState: MutableState<Offset>
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val containerWidth = constraints.maxWidth.toFloat()
    val containerHeight = constraints.maxHeight.toFloat()
    val horizontalOffset = remember(getFloatState(scaleState), containerWidth) { derivedStateOf(SpacingOffsetLambda(containerWidth, scaleState)) }
    val verticalOffset = remember(getFloatState(scaleState), containerHeight) { derivedStateOf(OffsetBoundsLambda(containerHeight, scaleState)) }

    val coroutineScope = rememberCoroutineScope()

    val modifier = Modifier
        .graphicsLayer(
            scaleX = getFloatState(scaleState),
            scaleY = getFloatState(scaleState),
            translationX = offsetState.value.x,
            translationY = offsetState.value.y
        )
        .pointerInput(
            Unit,
            LazyListDragGestureLambda(
                coroutineScope, scaleState, offsetState, horizontalOffset, verticalOffset, listState, null
            )
        )

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement
    ) {
        // The caller's items are added inside the LazyColumn's LazyListScope, so they scroll with
        // listState under the zoom transform.
        content()
    }
}
