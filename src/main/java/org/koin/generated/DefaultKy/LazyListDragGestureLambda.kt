package org.koin.generated.DefaultKy

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Pointer-input block that sends transform gestures to LazyListDragHandler, together with the
 * drag, velocity and edge-item states it works on.
 */
class LazyListDragGestureLambda(
    val scope: CoroutineScope,
    val draggedState: MutableState<LazyListItemInfo?>,
    val velocityState: MutableState<Int>,
    val firstItemState: State<LazyListItemInfo?>,
    val lastItemState: State<LazyListItemInfo?>,
    val listState: LazyListState,
) {
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        // detectTransformGestures keeps waiting for gestures until the pointer input scope is
        // cancelled, so this call does not return between drags.
        pointerScope.detectTransformGestures(
            onGesture = LazyListDragHandler(
                scope,
                draggedState,
                velocityState,
                firstItemState,
                lastItemState,
                listState,
            ),
        )
    }
}
