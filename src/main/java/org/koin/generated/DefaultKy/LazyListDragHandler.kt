package org.koin.generated.DefaultKy

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Обработчик жеста масштабирования и панорамирования: обновляет масштаб и смещение
 * и прокручивает список.
 */
public class LazyListDragHandler(
  private val scope: CoroutineScope,
  private val zoomState: MutableState<Float>,
  private val offsetState: MutableState<Offset>,
  private val maxXState: State<Float>,
  private val maxYState: State<Float>,
  private val listState: LazyListState,
) : Function4<Offset, Offset, Float, Float, Unit> {
  public override operator fun invoke(
    centroid: Offset,
    panOffset: Offset,
    zoom: Float,
    rotation: Float,
  ) {
    // A pinch above 1.1 is squared. For example, 1.2 becomes 1.44, and a current zoom of 1.5 gives
    // 2.16, which is clamped to 2.
    val adjustedZoom = if (zoom > 1.1f) {
      2f
    } else 1f

    // Вычисляем масштаб
    val newZoom = (getFloatState(zoomState) * zoom.pow(adjustedZoom)).coerceIn(1f, 2f)

    // The new zoom is stored first, so the pan factor and the scroll below both use it.
    zoomState.value = newZoom

    // Вычисляем смещение по X (ограничиваем, чтобы не выходить за границы)
    val newOffsetX = (offsetState.value.x + panOffset.x * (0.5f + newZoom)).coerceIn(
        -maxXState.value, maxXState.value)

    // Вычисляем смещение по Y (ограничиваем, чтобы не выходить за границы)
    val newOffsetY = (offsetState.value.y + panOffset.y * (0.5f + newZoom)).coerceIn(
        -maxYState.value, maxYState.value)

    // Обновляем смещение с учётом ограничений
    offsetState.value = Offset(newOffsetX, newOffsetY)

    // Прокручиваем список на вертикальное смещение с учётом масштаба
    val scrollAmount = panOffset.y / getFloatState(zoomState)
    // scrollBy suspends, so it runs in scope. A 30 px drag at zoom 2 scrolls 15 px in the opposite
    // direction.
    scope.launch {
      listState.scrollBy(-scrollAmount)
    }
  }
}
