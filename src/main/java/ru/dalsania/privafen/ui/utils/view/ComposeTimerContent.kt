/*
 * Shows a countdown as text and calls back when it reaches zero. The remembered count and the
 * effect are both keyed on secondsLeft, so a new start value restarts the count.
 */
package ru.dalsania.privafen.ui.utils.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import app.ui.helpers.formatDuration
import kotlinx.coroutines.delay

/**
 * The discount offer countdown: ticks once a second while visible and calls onFinish at zero.
 */
@Composable
fun ComposeTimerContent(secondsLeft: Long, visible: MutableState<Boolean>, onFinish: () -> Unit) {
    var left by remember(secondsLeft) { mutableLongStateOf(secondsLeft) }
    LaunchedEffect(secondsLeft) {
        while (left > 0) {
            delay(1000)
            left--
        }
        // Runs after the loop ends, so a start of zero or less calls onFinish at once. A restart
        // cancels the old loop before it gets here. Visibility only hides the text; the count
        // keeps going.
        onFinish()
    }
    if (visible.value) {
        // left is in seconds and formatDuration is given milliseconds, so 90 becomes 90000.
        Text(text = formatDuration(left * 1000), color = Color.White)
    }
}
