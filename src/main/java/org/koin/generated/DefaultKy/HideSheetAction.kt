/*
 * Hides a sheet as a plain callable: marks its offer state HIDE, sends a hide event with the
 * timeout to the view model, clears visibility, then notifies the caller.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class HideSheetAction(
  private val owner: ElkViewModel,
  private val sheet: ExtendedElkData,
  private val timeout: Long,
  private val onHidden: () -> Unit,
  private val visibleState: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    sheet.offerState = ElkOfferState.HIDE
    owner.handleIntent(DataHideEvent(sheet = sheet, timeout = timeout))
    visibleState.value = false
    onHidden()
  }
}
