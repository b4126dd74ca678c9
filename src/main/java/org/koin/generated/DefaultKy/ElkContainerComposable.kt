/*
 * Wraps an ELKContainer call as a (Composer?, Int) -> Unit function, so it can run later with a
 * composer supplied by the caller.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sid.sdk.elk.presentation.container.ELKContainer
import sid.sdk.elk.presentation.container.models.ELKContainerParameters

@Suppress("FunctionName")
internal class ElkContainerComposable(
  private val modifier: Modifier,
  private val onClose: () -> Unit,
  private val containerParameters: ELKContainerParameters,
  private val changedBits: Int,
  private val defaultBits: Int,
) : (Composer?, Int) -> Unit {
  override fun invoke(p1: Composer?, p2: Int) {
    ELKContainer(
      modifier = modifier,
      onClose = onClose,
      containerParameters = containerParameters,
      composer = p1,
      changed = updateChangedFlags(changedBits or 0b1),
      defaultBits,
    )
  }
}
