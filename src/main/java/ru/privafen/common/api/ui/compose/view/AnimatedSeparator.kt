package ru.privafen.common.api.ui.compose.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle

/**
 * Разделительное двоеточие, которое мигает каждую секунду
 * @param tick количество тиков таймера: при нечетном числе мы скрываем двоеточие,
 * при четном числе отображаем двоеточие
 */
@Composable
fun AnimatedSeparator(
    tick: Long,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // Even ticks fade to visible and odd ticks to hidden over 250 ms, so the colon toggles every
    // tick. A negative odd tick also hides it.
    val alpha by animateFloatAsState(
        targetValue = when (tick % 2L) {
            0L -> 1f
            else -> 0f
        },
        animationSpec = tween(250, easing = LinearEasing),
        label = "colonAlpha"
    )
    // Alpha only hides the colon, so the row width stays the same.
    Text(
        text = ":",
        modifier = modifier
            .alpha(
                alpha
            ),
        style = textStyle
    )
}
