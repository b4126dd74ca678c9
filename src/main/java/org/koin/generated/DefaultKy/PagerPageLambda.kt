/*
 * Maps the pager's current page into 0 until pages.intValue by remainder.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.IntState

class PagerPageLambda(
	val pagerState: PagerState,
	val pages: IntState,
) : () -> Int {

	override operator fun invoke(): Int {
		// For example, page 7 with 3 pages gives 1. A page count of 0 throws ArithmeticException.
		return pagerState.currentPage % pages.intValue
	}
}
