/*
 * Draws a centred row of small circular dots that marks the current page, one dot for each index
 * from 0 up to size() minus 1. Both inputs are lambdas read during composition. Each dot's fill
 * animates toward its new colour whenever the current index or the theme changes.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

object PageIndicators {
    @JvmStatic
    @Composable
    fun PageIndicator(
        size: () -> Int,
        currentElement: () -> Int,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // size() is read once per composition, and a value of 0 draws no dots.
            repeat(size()) { index ->
                val color =
                    animateColorAsState(
                        targetValue =
                            if (isDarkTheme()) {
                                // In the dark theme the current dot uses Color.e() and the others
                                // use Color.c(); the light theme swaps them. For example, with
                                // size() 3 and current 1 in the light theme, dots 0 and 2 get
                                // Color.e() and dot 1 gets Color.c().
                                if (currentElement() == index) {
                                    Color.e()
                                } else {
                                    Color.c()
                                }
                            } else {
                                if (currentElement() == index) {
                                    Color.c()
                                } else {
                                    Color.e()
                                }
                            },
                        label = "color",
                    )
                // Padding sits outside the clip, so the spacing between dots is left unpainted.
                // The animated colour is read inside drawBehind, so each animation frame only
                // redraws the circle and does not recompose the row.
                Box(
                    modifier =
                        Modifier
                            .padding(horizontal = AppDimens.indicatorSpacing)
                            .clip(CircleShape)
                            .drawBehind { drawRect(color.value) }
                            .size(AppDimens.indicatorSize),
                )
            }
        }
    }
}
