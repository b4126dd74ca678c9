/*
 * Shows a bottom sheet offering to recover burned credits by buying a recurrent service, using the
 * recurrent-payment data from UserSession. If either that data or its burned-credits part is
 * missing, the sheet closes at once. Otherwise it fills the title and description. The recovery
 * button pays through PaymentInteractor, and the success screen opens inside this sheet's
 * childFragmentManager. That screen's result, caught by the listener registered in initialize,
 * then closes this sheet.
 */
package ru.dalsania.privafen.ui.main.credits_recovery

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import clicks.onClick
import pricing.PriceFormatter
import app.ui.common.DateUtils
import presenter.PresenterView
import app.profile.UserSession

import ru.dalsania.privafen.R
import ui.binding.BurnedCreditsRecoveryBinding
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentEventData

class BurnedCreditsRecoveryBottomDialog :
    NavAwareBottomSheetDialog<BurnedCreditsRecoveryBinding>(BurnedCreditsRecoveryBinding::inflate), PresenterView {

    /**
     * Lazy because the constructor reads viewLifecycleOwner, which exists only once the view is
     * created; the first access happens in the payment click handler.
     */
    val paymentInteractor by lazy {
        PaymentInteractor(this, viewLifecycleOwner, childFragmentManager)
    }

    override fun initialize() {
        // Must be registered on childFragmentManager, the same manager
        // ScreenRouter.showSuccessPayment receives below, so the success screen's result reaches
        // this listener and closes the sheet.
        childFragmentManager.setFragmentResultListener(
            "result_success_payment_screen", this
        ) { _, _ -> dismiss() }
    }

    override fun setupView(view: View, bundle: Bundle?) {
        setupRecoveryViews()
    }

    /**
     * Reports the presenter view as active only while the fragment is attached.
     */
    override fun isActive(): Boolean = isAdded

    private fun setupRecoveryViews() {
        val userData = UserSession().getUserDataHelper().getPersonalDataRecurrent()
        val burnedCredits = userData?.burnedCreditsRecovery

        // With either value null there is nothing to price, so the sheet dismisses without wiring
        // any button.
        if (userData == null || burnedCredits == null) {
            dismiss()
            return
        }

        binding.btnRecovery.onClick {
            // Sends an empty-bundle result to the parent fragment manager, so a listener there
            // only learns that recovery was requested.
            parentFragmentManager.setFragmentResult("result_need_recovery", bundleOf())
            dismiss()
        }

        binding.btnCancel.onClick {
            dismiss()
        }

        binding.btnRecovery.text = getString(R.string.burned_credits_recovery_checkout_button)
        binding.tvTitle.text = getString(
            R.string.burned_credits_recovery_dialog_title,
            PriceFormatter.format(burnedCredits.burnedCreditsRecovery)
        )
        // The third argument is what cannot be recovered, e.g. total 500 and recovery 300 give
        // 200.
        binding.tvDescription.text = getString(
            R.string.burned_credits_recovery_dialog_description,
            PriceFormatter.format(burnedCredits.burnedCreditsTotal),
            PriceFormatter.format(burnedCredits.burnedCreditsRecovery),
            PriceFormatter.format(burnedCredits.burnedCreditsTotal - burnedCredits.burnedCreditsRecovery),
            FormatUtils.formatPrice(burnedCredits.service.priceForRecurrent),
            PriceFormatter.format(burnedCredits.service.credits),
        )

        // The event data records the action "checkout", the service duration and the date that
        // many months ahead, plus the active promocode or null when none is set.
        val card = RecurentCardData(
            eventData = RecurentEventData(
                "checkout",
                burnedCredits.service.duration,
                DateUtils.formatDateAfterMonths(burnedCredits.service.duration),
                UserSession().getUserInfo().activePromocode?.promocode
            ),
            paymentCost = burnedCredits.service.priceForRecurrent.toDouble(),
            credits = burnedCredits.service.credits
        )
        // The service id is stored as a string copy of the numeric id.
        card.serviceId = burnedCredits.service.id.toString()

        binding.btnRecovery.run {
            text = getString(
                R.string.burned_credits_recovery_dialog_btn_recovery,
                PriceFormatter.format(burnedCredits.burnedCreditsRecovery)
            )
            // Replaces the earlier click handler with the recurrent card payment
            onClick {
                paymentInteractor.pay(card) { result, _ ->
                    ScreenRouter.showSuccessPayment(
                        childFragmentManager, SuccessPaymentScreenParam(
                            state = SuccessPaymentBottomDialog.Companion.State.Default,
                            data = result
                        )
                    )
                }
            }
        }
    }

    companion object
}
