/*
 * Restarts the BottomSheetLoader composable with the arguments it captured, so a recomposition can
 * rerun it without its caller.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class BottomSheetLoaderLambda(
  private val sheetHeight: Dp,
  private val changed: Int,
  private val defaults: Int,
  private val module: Long,
  private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, flags: Int) {
    // повторный вызов с сохранёнными аргументами при рекомпозиции
    BottomSheetLoader(sheetHeight, updateChangedFlags(changed or 1), defaults, module, composer, modifier)
  }
}
