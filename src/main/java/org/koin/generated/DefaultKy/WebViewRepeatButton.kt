/*
 * Builds a Material 3 button with minimum size and corner radius taken from Mini, whose content is
 * drawn by WebViewRepeatButtonContent in the given text color. The container color is chosen by
 * isDarkTheme on each composition, so it follows theme changes.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * @param modifier кастомный Modifier
 */
@Composable
fun WebViewRepeatButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.WebViewButtonText
) {
    // Фон кнопки зависит от тёмной темы
    val containerColor = if (isDarkTheme()) Color(0xFF5B5C65) else Color(0xFFF0F0F0)
    Button(
        onClick = onClick,
        modifier = modifier
            .widthIn(min = Mini.BUTTON_WIDTH)
            .heightIn(min = Mini.BUTTON_HEIGHT),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        ),
        shape = RoundedCornerShape(Mini.BUTTON_CORNER_RADIUS)
    ) {
        WebViewRepeatButtonContent(textColor)
    }
}
