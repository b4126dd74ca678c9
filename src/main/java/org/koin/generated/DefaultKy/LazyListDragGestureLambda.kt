/*
 * Each invoke builds a new LazyListDragHandler from the coroutine scope, zoom and offset states,
 * offset limits and list state given at construction, and passes them to it unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Pointer-input block that sends transform gestures to LazyListDragHandler, together with the
 * zoom, offset and offset-limit states it works on.
 */
class LazyListDragGestureLambda(
    val scope: CoroutineScope,
    val zoomState: MutableState<Float>,
    val offsetState: MutableState<Offset>,
    val maxXState: State<Float>,
    val maxYState: State<Float>,
    val listState: LazyListState,
) {
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        // The handler is passed as onGesture, so it receives every centroid, pan, zoom and
        // rotation update; this call suspends until the pointer scope is cancelled.
        pointerScope.detectTransformGestures(
            onGesture = LazyListDragHandler(
                scope,
                zoomState,
                offsetState,
                maxXState,
                maxYState,
                listState,
            ),
        )
    }
}
