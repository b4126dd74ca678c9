/*
 * Implements the (Composer, Int) -> Unit restart lambda for NoScrollSection.ShowRowWay by storing
 * the modifier, items, color, content, click handler and changed mask it was first called with.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ShowRowWayRestartLambda(
  private val modifier: Modifier,
  private val items: List<*>,
  private val color: Long,
  private val content: (Composer, Int) -> Unit,
  private val onItemClick: (Any?) -> Unit,
  private val changed: Int) : (Composer, Int) -> Unit {
  // Re-runs ShowRowWay on recomposition with the captured arguments
  override fun invoke(composer: Composer, changedFlags: Int) {
    // Sets the lowest bit of the stored mask; the changedFlags argument goes unused.
    NoScrollSection.ShowRowWay(modifier,
        items, color,
        content, onItemClick,
        composer, updateChangedFlags(changed or 1))
  }
}
