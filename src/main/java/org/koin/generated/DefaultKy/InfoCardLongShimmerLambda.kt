/*
 * Draws a shimmering placeholder row for a long info card, exposed as a Compose content function
 * over ColumnScope. The stored composable lambda holds the layout. invoke forwards the scope,
 * composer and change flags straight to it, so this object can go wherever a ColumnScope content
 * function is expected.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

object InfoCardLongShimmerLambda : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The row is at least cardMinHeight tall and fills the width. It uses cardEndPadding on the
     * end side instead of cardPadding.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .heightIn(min = AppDimens.cardMinHeight)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = AppDimens.cardPadding,
                    top = AppDimens.cardPadding,
                    end = AppDimens.cardEndPadding,
                    bottom = AppDimens.cardPadding
                ),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This fixed-size rounded block carries the shimmer. clip comes before shimmerEffect,
            // so the shimmer is drawn inside the rounded shape.
            Spacer(
                modifier = Modifier
                    .height(AppDimens.shimmerHeight)
                    .width(AppDimens.shimmerWidth)
                    .clip(RoundedCornerShape(AppDimens.shimmerCornerRadius))
                    .shimmerEffect()
            )
            // SpaceBetween pushes the click indicator to the far end of the row, opposite the
            // shimmer block.
            ClickIndicatorIfClickable(enableClick = true)
        }
    }

    /**
     * The changed flags reach the content unaltered.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Runs the composable content with the composer handed in by the caller.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<ColumnScope, Composer, Int, Unit>).invoke(scope, composer, changed)
    }
}
