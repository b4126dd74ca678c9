package presenter

import ru.privafen.common.api.ui.base.BaseView

/**
 * The screen a payment presenter works for: it shows the loading state and the errors of a
 * payment, and tells whether the screen is still there to receive a result.
 */
interface PresenterView : BaseView {

    fun isActive(): Boolean

    fun showErrorDialog(title: String?, message: String?) = showError(message ?: title.orEmpty())
}
