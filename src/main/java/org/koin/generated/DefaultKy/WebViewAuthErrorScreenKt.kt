/*
 * Draws a full-screen retry state over a translucent background: a centered message and refresh
 * button, plus an optional back arrow in the top end corner. The refresh and close callbacks pass
 * straight through to the child components, and backgroundColor only reaches the refresh button.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import sid.sdk.auth.R

/**
 * Full-screen error state shown when the WebView authorization fails to load.
 * */
@Composable
internal fun WebViewAuthErrorScreen(
    backgroundColor: Color,
    closeButtonListener: () -> Unit,
    onRefreshClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBackButton: Boolean = true,
) {
    // The Box lets the column and the back button overlap, so the button is aligned independently
    // of the centered content.
    Box(
        modifier = modifier
            .background(color = Color.transparency01)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed message text, where the newline splits it into two lines.
            WebViewRepeatDescriptionText(
                "\u0414\u0430\u0432\u0430\u0439\u0442\u0435 \u043d\u0430\u0447\u043d\u0451\u043c \u0441 \u0441\u0430\u043c\u043e\u0433\u043e \u043d\u0430\u0447\u0430\u043b\u0430?\n\u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u043f\u0440\u043e\u0441\u0442\u043e \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0441\u043b\u0435\u0442\u0435\u043b",
                Modifier.padding(horizontal = AppDimens.errorScreenPadding)
            )

            Spacer(modifier = Modifier.size(AppDimens.errorScreenSpacing))

            WebViewRepeatButton(
                onRefreshClick,
                Modifier.padding(horizontal = AppDimens.errorScreenPadding),
                backgroundColor
            )
        }
        // With showBackButton false, only the message and refresh button remain.
        if (showBackButton) {
            // Rotating the right-arrow drawable by 180 degrees points it the other way, turning it
            // into a back button. Padding applied after align insets it from the top end corner.
            BrowserImageButtonWithoutShadowAndElevation(
                modifier = Modifier.Companion
                    .align(Alignment.TopEnd)
                    .padding(start = AppDimens.backButtonStartPadding, top = AppDimens.errorScreenPadding),
                contentColor = 180f,
                imageRes = R.drawable.ic_arrow_right,
                onClick = closeButtonListener,
            )
        }
    }
}
