package ru.privafen.common.api.ui.compose.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

/**
 * Таймер обратного отсчета с анимированными часами, минутами и секундами.
 * Когда таймер достигает нуля, вызывает closeAction и останавливает тикание.
 * Таймер может быть остановлен внешним управлением через параметр isActive.
 *
 * @param startSeconds начальное значение таймера обратного отсчета в секундах
 * @param isActive контролирует состояние таймера (запущен или остановлен)
 * @param closeAction любая CallBack функция, которая отработает при достижении 0 секунд
 */
@Composable
fun CountdownTimer(
    startSeconds: Long,
    isActive: Boolean = true,
    closeAction: () -> Unit
) {
    // Keyed on startSeconds, so a new start value resets the displayed time.
    var timeSeconds by remember(startSeconds) { mutableStateOf(startSeconds) }
    // Never reset, so it keeps counting across restarts; it drives the colon blink and the seconds
    // slide.
    var tickCount by remember { mutableStateOf(0L) }

    // Any change of startSeconds or isActive cancels and relaunches this loop; resuming after
    // isActive=false restarts from startSeconds.
    LaunchedEffect(startSeconds, isActive) {
        if (!isActive) return@LaunchedEffect
        timeSeconds = startSeconds
        while (isActive && timeSeconds > 0) {
            delay(1000)
            if (!isActive) break
            timeSeconds--
            tickCount += 1
            // Fires once, right after the final decrement; startSeconds <= 0 never ticks and never
            // calls it.
            if(timeSeconds == 0L) {
                closeAction()
            }
        }
    }

    // For example, 3725 s gives 1 h, 2 min, 5 s.
    val hours = timeSeconds / 3600
    val minutes = (timeSeconds % 3600) / 60
    val seconds = timeSeconds % 60

    AnimatedTimer(hours, minutes, seconds, tickCount)
}
