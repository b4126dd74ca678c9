/*
 * Places bottom-bar content on a full-width rounded Surface with the app's bar background and
 * shadow. The navigation-bar insets pad only the horizontal sides and the bottom, so the top edge
 * gets no extra padding.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.AppShapes
import ru.privafen.common.api.ui.compose.utils.AppDimens

@Composable
fun BottomBarWrapper(content: @Composable () -> Unit) {
    // The insets pad the Surface from outside, so its shape, background and shadow stop short of
    // the navigation bar.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(
                WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
            ),
        shape = AppShapes.rounded(AppDimens.cornerRadius),
        color = AppColors.bottomBarBackground,
        shadowElevation = AppDimens.shadowElevation,
    ) {
        // Content is laid out directly in the Surface with no padding or arrangement of its own.
        content()
    }
}
