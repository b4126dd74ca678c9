/*
 * Base activity for screens that take payments. A PaymentPresenter is built once, on first use,
 * from the AppContainer factory, with this activity passed for both the first and second arguments
 * and its supportFragmentManager passed third. handlePaymentResult records every payment in
 * analytics and then passes only the subscription, card, gift and plus kinds to the presenter. The
 * PresenterView callbacks show error dialogs with default text and report the activity inactive
 * once it is finishing.
 */
package ui.base.presenter

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.ui.common.toAnalyticPayment
import di.AppContainer
import presenter.PaymentPresenter
import presenter.PresenterView
import resources.StringResources
import ru.privafen.analytics.api.Analytic
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData

abstract class PresenterActivity<B : ViewBinding>(
        bindingInflater: (LayoutInflater) -> B
): BaseActivity<B>(bindingInflater), PresenterView {
    /**
     * Built on first access and kept for the life of this activity instance.
     */
    val presenter by lazy {
        createPresenter(this)
    }

    companion object {
        private fun createPresenter(activity: PresenterActivity<*>): PaymentPresenter {
            return AppContainer.component().module().presenterFactory()
                    .invoke(
                            activity,
                            activity,
                            activity.supportFragmentManager
                    )
        }
    }

    fun presenter(): PaymentPresenter = presenter

    open fun handlePaymentResult(paymentData: AbstractPaymentData, message: String) {
        // Analytics runs for every payment, before the type check, so kinds the when does not list
        // are tracked but not processed.
        Analytic.trackPaymentData(paymentData.toAnalyticPayment(), presenter.userProfile().isFirstBuy())
        when (paymentData) {
            is SubscriptionData,
            is RecurentCardData,
            is GiftSubscriptionData,
            is PrivafenPlusPayData -> {
                presenter.processPayment(this, paymentData)
            }
        }
    }

    override fun showErrorDialog(title: String?, message: String?) {
        // A missing message or title is replaced with the shared unknown-error text and the
        // default title.
        showErrorDialogFragment(
                message = message ?: UNKNOWN_ERROR_MSG,
                title = title ?: getString(StringResources.defaultTitle)
        )
    }

    /**
     * Reports inactive as soon as finish() has been called, even while the activity is still on
     * screen.
     */
    override fun isActive(): Boolean = !isFinishing
}
