package ru.privafen.common.api.ui.compose.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Единица таймера с анимацией сдвига сверху вниз при изменении значения
 * @param text текст, отображаемый в единице таймера
 * @param digitCount значение, при изменении которого запускается анимация
 */
@Composable
fun AnimatedDigit(
    text: String,
    digitCount: Long,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // The slide runs only when digitCount changes. A new text with the same digitCount swaps
    // without animation. The new value enters from above and the old one exits downward.
    AnimatedContent(
        targetState = digitCount to text,
        label = "digit",
        contentKey = { it.first },
        transitionSpec = {
            slideInVertically { -it } togetherWith
                    slideOutVertically { it }
        }
    ) { state ->
        Box(
            contentAlignment = Alignment.Center,
        ) {
            // The caller's modifier goes on the inner Text, not on the animated container.
            Text(
                text = state.second,
                modifier = modifier,
                style = textStyle
            )
        }
    }
}
