package ru.privafen.common.api.ui.compose.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM

/**
 * Анимированный таймер, отображающий часы, минуты и секунды с анимацией изменения каждого значения.
 *
 * Композит:
 * - [AnimatedDigit] — для каждого значения (часы, минуты, секунды);
 * - [AnimatedSeparator] — для разделительных двоеточий.
 *
 * @param hours Количество часов, отображаемых в лидирующей позиции таймера.
 * @param minutes Количество оставшихся минут.
 * @param seconds Количество оставшихся секунд.
 * @param tick Количество тиков по секундам (используется для разделительных двоеточий для имитации мигания
 *             и для запуска анимации секунд).
 *             Если нечетное — двоеточие скрыто, если четное (в том числе 0) — видимо.
 */
@Composable
fun AnimatedTimer(
    hours: Long,
    minutes: Long,
    seconds: Long,
    tick: Long
) {
    // One style is shared by all digits and separators.
    val textStyle = TypographyFM.textSSemibold14White
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        // %02d pads to at least two digits. 5 becomes "05", but 100 hours stays "100" and widens
        // the row.
        AnimatedDigit(String.format("%02d", hours), hours, textStyle)
        // Both separators take the same tick, so they blink together.
        AnimatedSeparator(tick, textStyle)
        AnimatedDigit(String.format("%02d", minutes), minutes, textStyle)
        AnimatedSeparator(tick, textStyle)
        // The seconds are keyed on tick rather than on their value, so they slide on every tick.
        // Hours and minutes slide only when their value changes.
        AnimatedDigit(String.format("%02d", seconds), tick, textStyle)
    }
}
