/*
 * Shows each non-null String emitted by a flow as a dialog.
 */
package ru.dalsania.privafen.ui.main

import app.ui.common.showIfNotShown
import app.ui.common.SnackbarHelper
import kotlinx.coroutines.flow.FlowCollector

internal class MessageDialogCollector(
  private val activity: PrivafenActivity
) : FlowCollector<String?> {
  override suspend fun emit(value: String?) {
    handle(value)
  }

  suspend fun handle(value: String?) {
    if (value != null) {
      // Resets the view model's promo message to null before the dialog is shown; a null emission
      // falls through the check above and does nothing.
      activity.viewModel.promoMessages.value = null
      SnackbarHelper.createDialog(value).showIfNotShown(activity.supportFragmentManager, null)
    }
  }
}
