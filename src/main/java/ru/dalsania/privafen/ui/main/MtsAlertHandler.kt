/*
 * Routes a ViewState through the activity's response handling. An error leads to a dialog carrying
 * the message, and a success runs the follow-up action directly. The success path clears the
 * pending flag in MtsAlertState and requests location permission when the user is not authorized.
 * The error path does the same only when its dialog is shown: it clears the flag at once and makes
 * the permission request when OK is pressed.
 */
package ru.dalsania.privafen.ui.main

import androidx.lifecycle.Lifecycle
import app.ui.common.SnackbarHelper
import app.ui.common.showIfNotShown
import app.dialog.DialogButton
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG

internal class MtsAlertHandler(
  private val activity: PrivafenActivity
) {
  fun handle(state: ViewState) {
    activity.handleResponse(
      state,
      false,
      onError = { _, message ->
        showMtsAlert(activity, message)
      },
      onSuccess = { _ ->
        onMtsAlertAction(activity)
      }
    )
  }

  companion object {
    private fun showMtsAlert(activity: PrivafenActivity, message: String) {
      // The dialog is shown only when the message is not the generic unknown-error text and the
      // activity is at least started. Otherwise nothing happens and the pending flag keeps its
      // value.
      if (
        message != UNKNOWN_ERROR_MSG &&
        activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
      ) {
        MtsAlertState.setPending(false)
        SnackbarHelper
          .createDialog(
            message = message,
            primaryBtn = DialogButton(
              name = activity.getString(R.string.dialog_ok),
            ) {
              activity.requestLocationIfNotAuthorized()
            }
          ).showIfNotShown(
            activity.supportFragmentManager,
            null
          )
      }
    }

    private fun onMtsAlertAction(activity: PrivafenActivity) {
      MtsAlertState.setPending(false)
      activity.requestLocationIfNotAuthorized()
    }

    /**
     * Location permission is requested only while the user is not authorized.
     */
    private fun PrivafenActivity.requestLocationIfNotAuthorized() {
      if (!PrivafenApp.isAuthorized()) {
        requestLocationPermission()
      }
    }
  }
}
