/*
 * Shows a bottom sheet with a fixed phone icon, a title, a description and two buttons, and passes
 * all three callbacks on unchanged. Each string is wrapped in its own Text with a Material
 * typography style before it reaches BottomSheetContent. Only the title is centred, and both
 * button labels use the onPrimary colour.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * Отображает нижнюю шторку с заголовком, описанием, основной и вторичной кнопками.
 *
 * @param titleText заголовок нижней шторки
 * @param descriptionText описание нижней шторки
 * @param primaryButtonText текст основной кнопки
 * @param primaryButtonClick callback нажатия основной кнопки
 * @param secondaryButtonText текст вторичной кнопки
 * @param secondaryButtonClick callback нажатия вторичной кнопки
 * @param closeClick callback нажатия крестика
 */
@Composable
fun App2AppBottomSheetDialog(
    titleText: String,
    descriptionText: String,
    primaryButtonText: String,
    primaryButtonClick: () -> Unit,
    secondaryButtonText: String,
    secondaryButtonClick: () -> Unit,
    closeClick: () -> Unit,
) {
    // The container is transparent and scrolls vertically. The scrim starts from
    // Color.sheetScrim(), and copy sets its alpha to 0.5 whatever the original alpha was. In the
    // content, primaryButtonTextColor repeats onPrimary and the primary box uses
    // colorScheme.primary, while the secondary button receives only its label and its click
    // callback here.
    BottomSheetContainer(
        containerColor = Color.Transparent,
        scrimColor = Color.sheetScrim().copy(alpha = 0.5f),
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        cancelAllHandlers = true,
    ) { ctrl ->
        BottomSheetContent(
            modifier = Modifier.fillMaxWidth(),
            titleText = {
                Text(
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    text = titleText,
                    style = MaterialTheme.typography.headlineMedium
                )
            },
            descriptionText = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = descriptionText,
                    style = MaterialTheme.typography.bodyMedium
                )
            },
            primaryButtonText = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = primaryButtonText,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            },
            secondaryButtonText = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = secondaryButtonText,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            },
            imageKey = AppIcons.phone,
            imageSize = AppIconSize.size_40,
            primaryButtonTextColor = MaterialTheme.colorScheme.onPrimary,
            primaryButtonBoxColor = MaterialTheme.colorScheme.primary,
            primaryButtonClick = primaryButtonClick,
            secondaryButtonClick = secondaryButtonClick,
            onCloseClick = closeClick
        )
    }

}
