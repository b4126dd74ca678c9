/*
 * Base for payment screens built as activities. It keeps one lazily created payment interactor,
 * with the activity as both screen and lifecycle owner, and shows errors with fallback texts. It
 * reports each incoming payment to analytics, then passes subscription, recurrent card and gift
 * subscription payments to the interactor.
 */
package ru.privafen.common.api.ui.base.payment

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import ru.privafen.analytics.api.Analytic
import ru.dalsania.privafen.R
import di.AppContainer
import ru.privafen.common.api.ui.base.activity.BaseActivity
import app.ui.common.toAnalyticPayment
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData

abstract class BasePaymentScreen<B : ViewBinding>(bindingInflater: (LayoutInflater) -> B):
    BaseActivity<B>(bindingInflater),PaymentScreen {

    val paymentInteractor by lazy { AppContainer.component().module().presenterFactory().invoke(this,this,supportFragmentManager) }
    override fun showError(title: String?, message: String?) {
        showErrorDialogFragment(message?:UNKNOWN_ERROR_MSG,title?:getString(R.string.error_title))
    }

    /**
     * Turns false once finish has been called, even before the activity is destroyed.
     */
    override fun isActive(): Boolean = !isFinishing
    open fun handlePaymentData(paymentData: AbstractPaymentData,message: String){
        Analytic.trackPaymentData(paymentData.toAnalyticPayment(),paymentInteractor.userProfile().isFirstBuy())
        // Any other payment type is tracked but not processed, since the when has no else branch.
        when(paymentData){
            is SubscriptionData, is RecurentCardData, is GiftSubscriptionData ->{
                paymentInteractor.processPayment(this,paymentData)
            }
        }
    }
}
