/*
 * Passes each view state to the fragment. After success it shows a MessageDialog with the
 * subscription payment success text through showIfNotShown on the child fragment manager, with a
 * null tag.
 */
package ru.dalsania.privafen.ui.main.class_item

import dialog.MessageDialog

import app.ui.common.showIfNotShown

import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.ViewState

internal class ShowNoNextSubscriptionAlertCollector(private val fragment: ClassItemFragment) : suspend (ViewState) -> Unit {
    override suspend fun invoke(it: ViewState) {
        fragment.handleState(it, doAfterSuccess = { showSubscriptionSuccessAlert() })
    }

    private fun showSubscriptionSuccessAlert() {
        MessageDialog.newInstance(fragment.getString(R.string.subscription_pay_success))
                .showIfNotShown(fragment.childFragmentManager, null)
    }
}
