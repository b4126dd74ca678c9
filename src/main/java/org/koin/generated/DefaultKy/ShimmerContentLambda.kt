/*
 * Holds a column-scoped composable that draws one full-width Spacer with the shimmer effect.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * As a val on an object, every caller shares the same lambda instance.
 */
object ShimmerContentLambda {
	// shimmer placeholder shown inside a BubbleContainer
	val content: @Composable ColumnScope.() -> Unit = {
		Spacer(Modifier
			.fillMaxWidth()
			.shimmerEffect())
	}
}
