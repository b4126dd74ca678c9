/*
 * Composable that draws a bubble container with fixed shimmer content, a caller-chosen background
 * colour and a Dimens.space25 corner radius. It folds $default and $changed into a dirty mask and
 * may take the composer.P() branch. Otherwise it resolves the default modifier and calls
 * BubbleContainer. Either way, it finally registers a restart object that carries the same
 * arguments.
 */
package org.koin.generated.DefaultKy;

import androidx.compose.foundation.layout.SizeKt;

public abstract class InfoCardLongShimmerType3 {
	public static final void InfoCardLongShimmerType3(int $changed, int $default, long backgroundColor, androidx.compose.runtime.i_2 $composer, androidx.compose.ui.k_2 modifier) {
		androidx.compose.runtime.i_2 composer = $composer.j(674753974);
		// Compose change-tracking bits for the modifier and colour parameters
		int defaultModifier = $default & 1;
		int dirty;
		androidx.compose.ui.k_2 currentModifier;
		// Example: $default = 1 sets dirty to $changed | 6. The modifier argument is then swapped
		// for androidx.compose.ui.k_2.O inside the else branch below.
		if (defaultModifier != 0) {
			dirty = $changed | 6;
			currentModifier = modifier;
		} else if (($changed & 0xe) == 0) {
			currentModifier = modifier;
			dirty = (composer.Y(modifier) ? 4 : 2) | $changed;
		} else {
			currentModifier = modifier;
			dirty = $changed;
		}
		if (($default & 2) != 0) {
			dirty |= 0x30;
		} else if (($changed & 0x70) == 0) {
			dirty |= composer.f(backgroundColor) ? 32 : 16;
		}

		// Example: with $changed = 0 and $default = 0, negative checks from the composer give
		// dirty = 2 | 16 = 18. Since 18 & 0x5b is 18, composer.k() decides between the two
		// branches.
		if ((dirty & 0x5b) == 18 && composer.k()) {
			composer.P();
		} else {
			if (defaultModifier != 0) {
				currentModifier = androidx.compose.ui.k_2.O;
			}

			if (androidx.compose.runtime.k_2.H()) {
				androidx.compose.runtime.k_2.P(674753974, dirty, -1, "sid.sdk.ui.base_components.shimmers.subshimmers.InfoCardLongShimmerType3 (InfoCardLongShimmerType3.kt:34)");
			}

			float cornerRadius = Dimens.space25;
			// Of dirty, only the colour bits under mask 0x70 are forwarded, combined with the
			// constant 0x6000180, and 248 is passed as the last argument.
			BubbleContainerKt.BubbleContainer(SizeKt.h(currentModifier, 0.0F, 1, null), backgroundColor, cornerRadius, 0.0F, null, null, null, null,
					ComposableSingletons3.shimmerContent, composer, dirty & 0x70 | 0x6000180, 248);
			if (androidx.compose.runtime.k_2.H()) {
				androidx.compose.runtime.k_2.O();
			}
		}

		androidx.compose.runtime.f2_2 scope = composer.m();
		if (scope == null) {
			return;
		}

		// The restart object gets the caller's original $changed and $default together with the
		// modifier as resolved in this call.
		scope.a(new InfoCardLongShimmerType3Restart($changed, $default, backgroundColor, currentModifier));
	}

}
