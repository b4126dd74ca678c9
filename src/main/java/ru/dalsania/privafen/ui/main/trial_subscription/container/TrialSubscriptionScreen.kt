/*
 * Shows a trial subscription offer passed in through the intent and starts the trial through the
 * payment interactor when the user confirms. onViewCreated reads the offer, blocks popups, marks
 * the trial as active, binds the UI and wires the buttons. onScopeCreated collects promo-code
 * deeplinks and payment success events, and onScopeReady rebinds the UI whenever new trial data is
 * signalled. The screen closes when the trial success dialog returns a result, or after a payment
 * success if the user's feature variants no longer enable the trial. onDestroy clears the
 * trial-active flag and, when the screen was opened by PopupManager, queues the offer again as a
 * popup.
 */
package ru.dalsania.privafen.ui.main.trial_subscription.container

import android.os.Bundle
import android.view.WindowManager
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ui.binding.TrialSubscriptionScreenBinding
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.network.services.DeeplinkWrapper
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.popup.PopupManager
import ru.dalsania.privafen.ui.main.subscription.SubscriptionViewModel
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.trial_subscription.TrialSubscriptionSuccessBottomDialogContainer
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.payment.BasePaymentScreen
import app.ui.common.showIfNotShown
import ru.privafen.mobile.network.api.models.services.subscription.TrialSubscriptionPayData
import ru.privafen.mobile.network.api.models.services.subscription.TrialSuccessEventData
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import app.ui.common.DateUtils
import remoteconfig.RemoteConfigManager

class TrialSubscriptionScreen :
    BasePaymentScreen<TrialSubscriptionScreenBinding>(TrialSubscriptionScreenBinding::inflate) {

    companion object {

        /**
         * Intent extra key for the serialized TrialSubscriptionResponse that onViewCreated reads.
         */
        const val PARAM_TRIAL = "param_trial"
        /**
         * Boolean intent extra; when it is true, onDestroy hands the current offer back to
         * PopupManager.
         */
        const val PARAM_FROM_POPUP_MANAGER = "from_popup_manager"
        private const val ANALYTICS_INTERACTOR_NAME = "trial"
    }

    /**
     * Lazy, so the interactor is built only when a deeplink first carries a promo code.
     */
    private val promoCodeInteractor by lazy {
        PromoCodeInteractor(supportFragmentManager, ANALYTICS_INTERACTOR_NAME, this)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var trialSubscription: TrialSubscriptionResponse
    override fun onViewCreated(savedInstanceState: Bundle?) {
        PopupManager.setPopupsBlocked(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // The cast is to a non-null type, so a missing or null extra makes this line throw.
        trialSubscription =
            intent.extras?.getSerializable(PARAM_TRIAL) as TrialSubscriptionResponse
        PopupManager.setTrialActive(true)
        Analytic.sendModuleEvent("Trial offer viewed")
        bindTrialData(trialSubscription)
        binding.btnClose.setOnClickListenerWithDebounce { finish() }
        binding.btnOk.setOnClickListenerWithDebounce {
            // The success callback ignores both arguments and only shows the trial success dialog.
            // The "popup" open event below is logged on every tap, right after pay is called,
            // whatever the payment result.
            paymentInteractor.pay(trialPaymentData()) { _, _ ->
                showSuccessDialog()
            }
            AnalyticWrapper.logOpen("popup")
        }
        RemoteConfigManager.setRepository(FirebaseRemoteConfigRepositoryImpl())
    }

    // The trial is started as a zero-cost payment that carries the offer shown on this screen.
    private fun trialPaymentData() = TrialSubscriptionPayData(
        TrialSuccessEventData(
            id = trialSubscription.id,
            source = "popup",
            package_amount = trialSubscription.autoPaymentCost,
            package_credits = trialSubscription.autoPaymentCredits.toInt(),
            next_payment_date = trialSubscription.firstPaymentDate,
            promocode = UserSession().getUserInfo().activePromocode?.promocode,
            trial_start_date = DateUtils.formatDate(Date()),
            trial_credits = trialSubscription.creditsLeft.toInt(),
        )
    )

    private fun showSuccessDialog() {
        Analytic.trackAction(NewAnalyticActions.TRIAL_ACTIVATED)
        // The payment callback can arrive after the activity is gone, so no dialog fragment is
        // added to a destroyed activity.
        if (!isDestroyed) {
            trialSubscription.let { trialData ->
                TrialSubscriptionSuccessBottomDialogContainer.create(trialData).showIfNotShown(
                    supportFragmentManager,
                    null,
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytic.sendModuleEvent("Trial offer swiped or skip ed")
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            launch {
                // Each DeeplinkData is handled once: after any promo code is activated, the flow
                // is reset to an empty wrapper so a re-collection does not activate it again.
                // Wrappers with no DeeplinkData are skipped and do not reset the flow.
                SubscriptionViewModel.deeplinkFlow.collect { deeplinkWrapper ->
                    val data =
                        deeplinkWrapper.getData<SubscriptionViewModel.DeeplinkData>() ?: return@collect
                    data.promocode?.let {
                        promoCodeInteractor.activatePromoCode(it, fragmentManagerForShowSuccess = supportFragmentManager)
                    }
                    SubscriptionViewModel.deeplinkFlow.value = DeeplinkWrapper(null)
                }
            }
            launch {
                AppDependencies.successPaymentFlow().collect {
                    // The success dialog handles closing the screen itself
                    val hasSuccess = supportFragmentManager.fragments
                        .any { it is SuccessPaymentBottomDialog }
                    if (hasSuccess) return@collect
                    // Reached only when no SuccessPaymentBottomDialog is attached.
                    finishIfTrialDisabled()

                }
            }
        }
    }

    /**
     * A null feature-variant set counts as disabled, so the screen stays open only when
     * trialSubscription is exactly true.
     */
    private fun finishIfTrialDisabled() {
        val featuresVariants = UserSession().getFeaturesVariants()
        if (featuresVariants?.trialSubscription != true) {
            finish()
        }
    }

    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            launch {
                // The emitted value is used only as a signal; the data is read again from
                // UserSession, and a null result leaves the current binding in place.
                AppDependencies.trialDataFlow().collect {
                    val data = UserSession().getTrialData() ?: return@collect
                    intent.extras?.putSerializable(PARAM_TRIAL, data)
                    bindTrialData(data)
                }
            }

        }
    }

    fun bindTrialData(trialData: TrialSubscriptionResponse) {
        binding.trialInfo.setup(trialData)
        binding.btnOk.text = getString(R.string.trial_get_button)
    }


    override fun onDestroy() {
        super.onDestroy()
        PopupManager.setTrialActive(false)
        // Adds the offer back to PopupManager's queue, but only when the screen was launched with
        // the popup-manager flag.
        if (intent.extras?.getBoolean(TrialSubscriptionScreen.PARAM_FROM_POPUP_MANAGER) == true) {
            PopupManager.addPopup(PopupManager.PopupData.PopupTrial(trialSubscription))
        }
    }

    override fun setupFragmentListeners() {
        // Any result from the trial success dialog closes the screen, whatever its bundle holds.
        supportFragmentManager.setFragmentResultListener(
            "TrialSubscriptionSuccessBottomDialogContainer_request_key",
            this,
        ) { _, _ ->
            finish()
        }
        // A result from the success payment screen closes this screen only under the same
        // feature-variant check used for payment success events.
        supportFragmentManager.setFragmentResultListener(
            "result_success_payment_screen",
            this
        ) { _, _ ->
            finishIfTrialDisabled()
        }
    }
}
