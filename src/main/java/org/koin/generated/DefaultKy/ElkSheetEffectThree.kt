/*
 * Serves as a DisposableEffect body: each run returns an ItemCancel built from the captured view
 * model and config, which Compose disposes when the effect leaves or restarts.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class ElkSheetEffectThree(
  private val viewModel: ElkViewModel,
  private val config: BottomSheetConfig,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
    ItemCancel(
      viewModel = viewModel,
      config = config,
    )
}
