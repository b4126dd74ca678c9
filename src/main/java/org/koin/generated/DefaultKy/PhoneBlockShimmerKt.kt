/*
 * Draws a loading placeholder for the phone block: a full-width Box holding a single Spacer that
 * is sized by PhoneIconSize and PhoneNumberSize, clipped to rounded corners and animated by
 * shimmerEffect.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
fun PhoneBlockShimmer(modifier: Modifier = Modifier) {
    // Clip comes before shimmerEffect in the chain, so the shimmer is drawn inside the rounded
    // shape.
    val shimmerModifier = Modifier.width(PhoneIconSize).height(PhoneNumberSize)
        .clip(RoundedCornerShape(ShimmerCornerRadius))
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // align(Center) on the child overrides the Box's TopStart content alignment, so the
        // placeholder sits centered.
        Spacer(
            modifier = shimmerModifier.align(Alignment.Center)
                .shimmerEffect(),
        )
    }
}
