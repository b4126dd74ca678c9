package ru.privafen.common.api.ui.base.payment

import presenter.PresenterView

/**
 * A screen that starts payments through the payment interactor: the interactor reports its
 * errors to the screen as a title and a message.
 */
interface PaymentScreen : PresenterView {

    fun showError(title: String?, message: String?)

    override fun showErrorDialog(title: String?, message: String?) = showError(title, message)
}
