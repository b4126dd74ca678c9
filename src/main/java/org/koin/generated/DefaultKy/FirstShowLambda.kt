/*
 * Suspend block that, each time it runs, passes a FirstShowEvent for its slider section to the
 * view model's handleIntent.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class FirstShowLambda(
  private val viewModel: ElkViewModel,
  private val sliderSection: ELKSliderSection,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.handleIntent(ElkViewModel.ElkIntent.FirstShowEvent(sliderSection))
  }
}
