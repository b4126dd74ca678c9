/*
 * Shows a dialog with the subscription payment success text once the view state succeeds; the
 * success value itself is not read.
 */
package ru.dalsania.privafen.ui.main.event_item

import app.dialog.DialogFactory
import app.ui.common.showIfNotShown
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.ViewState

internal fun EventItemActivity.showNoNextSubscriptionAlertResult(viewState: ViewState) {
    handleState<Any?>(viewState, onSuccess = { result: Any? ->
        val paySuccessDialog = DialogFactory.create(null, getString(R.string.subscription_pay_success))
        paySuccessDialog.showIfNotShown(supportFragmentManager, null)
    })
}
