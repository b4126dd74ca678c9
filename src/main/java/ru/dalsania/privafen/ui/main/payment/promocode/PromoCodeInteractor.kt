/*
 * Runs promo code activation from the UI: it opens the code entry dialog, sends the code to the
 * service, and then shows either a success payment screen or a result dialog. On failure it parses
 * the HTTP error body and either asks the user to confirm, which re-runs activation with the step
 * the server returned, or shows an error dialog. The isProcessing flag blocks overlapping
 * activations, and viewState emits Loading followed by Success or Error for each attempt. The
 * dialog field keeps the last entry dialog so it can be dismissed after a success or a plain
 * error. The injection in init must finish before any activation.
 */
package ru.dalsania.privafen.ui.main.payment.promocode

import app.dialog.DialogButton
import android.net.Uri
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogFactory
import app.ui.common.showIfNotShown
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.dalsania.privafen.ui.main.payment.NewPromocodeDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.errors.ErrorData
import ru.privafen.mobile.network.api.models.payment.AssignmentType
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.promocode.PromoCodeData
import ru.privafen.mobile.network.api.models.promocode.PromoCodeItem
import ru.privafen.mobile.network.api.models.promocode.PromoCodeResponseError
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.models.HttpError
import app.profile.HomePrefsStorage
import app.profile.UserSession

/**
 * The constructor fragmentManager hosts the entry and error dialogs, source is sent with analytics
 * and passed into the dialog arguments, and lifecycleOwner's scope runs all coroutines, so they
 * are cancelled with it.
 */
class PromoCodeInteractor(
    private val fragmentManager: FragmentManager,
    private val source: String,
    private val lifecycleOwner: LifecycleOwner,
) {

    /**
     * This is lateinit and filled by injection in init, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var privafenService: IPrivafenService

    /**
     * The UserSession is created on the first successful activation and then reused for the life
     * of this interactor.
     */
    val userInfo by lazy { createUserInfo() }

    /**
     * With replay 0, emissions made while nothing collects are lost. The one-slot buffer with
     * DROP_OLDEST keeps tryEmit from failing, so a slow collector may miss Loading and see only
     * the final state.
     */
    val viewState = MutableSharedFlow<ViewState>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * This holds the most recent dialog from showPromoCodeDialog and stays null until then, in
     * which case dismissDialog does nothing.
     */
    private var dialog: NewPromocodeDialog? = null

    /**
     * Set at the start of activatePromoCode and cleared at the end of the success block, in
     * handlePromoCodeError, or on cancellation.
     */
    private var isProcessing = false

    init {
        // If appComponent() is null, privafenService stays uninitialised and the first activation
        // throws.
        PrivafenApp.component?.injectPromoCodeInteractor(this)
    }

    private fun createUserInfo(): UserSession = UserSession()

    /**
     * Launches tryAction in the lifecycle scope and maps the outcome to a ViewState. The error
     * text is errorAction's message when that is non-null; otherwise it comes from handleError
     * with defaultErrorMessage.
     */
    private fun tryCatchViewState(
        errorAction: ((Throwable) -> BaseViewModel.ErrorMessage?)? = null,
        defaultErrorMessage: String? = null,
        tryAction: suspend () -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewState.tryEmit(ViewState.Loading)

            viewState.tryEmit(
                try {
                    // The whole success block runs inside this try, so an exception after the
                    // service call, such as in analytics or showing the result, also goes through
                    // errorAction.
                    tryAction()
                    ViewState.Success(Unit)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine ends normally, and the flag is
                    // reset so a later activation is not blocked forever.
                    isProcessing = false
                    throw e
                } catch (e: Exception) {
                    Logger.d(e)
                    val errorMessage = errorAction?.invoke(e)
                    ViewState.Error(errorMessage?.message ?: e.handleError(defaultErrorMessage), errorMessage?.data)
                }
            )
        }
    }

    /**
     * Returns at once and reports through viewState and the callbacks. step is null on the first
     * attempt and is the server-provided step when called from a confirmation.
     */
    fun activatePromoCode(
        promoCode: String,
        step: Int? = null,
        isShowErrorDialog: Boolean = true,
        noNeedShowDiscountPopup: Boolean = false,
        fragmentManagerForShowSuccess: FragmentManager,
        withShowInSuccessPaymentScreen: Boolean = true,
        successAction: (() -> Unit)? = null,
        onError: ((errorText: String?) -> Unit)? = null,
        onlyOkButton: Boolean = false,
    ) {
        // Skip a repeated activation while the previous one is still running
        if (isProcessing) return
        // Set before the coroutine starts, so a second call made before the launch runs is still
        // rejected.
        isProcessing = true
        tryCatchViewState(
            errorAction = { handlePromoCodeError(promoCode, noNeedShowDiscountPopup, withShowInSuccessPaymentScreen,
                fragmentManagerForShowSuccess, successAction, onlyOkButton, isShowErrorDialog, onError, it) },
            tryAction = {
                val response = Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.PROMOCODE_ACTIVATION) {
                    // The response is used later for the result popup and analytics; the metrics
                    // wrapper only surrounds the network call.
                    privafenService.activatePromoCode(promoCode, step)
                }

                if (HomePrefsStorage.getDeepLink() != null) HomePrefsStorage.setDeepLink(null)
                showActivationResult(response, fragmentManagerForShowSuccess, noNeedShowDiscountPopup, withShowInSuccessPaymentScreen, onlyOkButton)
                dismissDialog()

                val customParams = JSONObject()
                customParams.put("USER_ID", userInfo.getUserId())
                customParams.put("promocode_name", promoCode)

                Analytic.trackAction(NewAnalyticActions.PROMOCODE_ACTIVATION, jsonObject = customParams)

                AccountService.notifyUpdate(false)

                AnalyticWrapper.reportPromoActivated(promoCode, source, response.message ?: "empty")
                successAction?.invoke()
                isProcessing = false
            }
        )
    }

    /**
     * Decides between a confirmation dialog and an error dialog from the parsed error body, and
     * reports the error detail and step to analytics.
     */
    private fun handlePromoCodeError(
        promoCode: String,
        noNeedShowDiscountPopup: Boolean,
        withShowInSuccessPaymentScreen: Boolean,
        fragmentManagerForShowSuccess: FragmentManager,
        successAction: (() -> Unit)?,
        onlyOkButton: Boolean,
        isShowErrorDialog: Boolean,
        onError: ((errorText: String?) -> Unit)?,
        exception: Throwable,
    ): BaseViewModel.ErrorMessage {
        isProcessing = false
        Logger.d(exception)
        // Only HttpError bodies are parsed, and unparseable JSON becomes null, so it is handled
        // the same way as a non-HTTP exception.
        val promoCodeResponseError: PromoCodeResponseError? = if (exception is HttpError) {
            val adapter = FmJsonConverter.getAdapter(PromoCodeResponseError::class.java)
            try {
                adapter.fromJson(exception.bodyText)
            } catch (exception: Exception) {
                null
            }
        } else {
            null
        }
        val needConfirmation = promoCodeResponseError?.needConfirmation() ?: false
        val firstWithNeedConfirmation = promoCodeResponseError?.getFirstWithNeedConfirmation()
        // For example, if confirmation is needed and the first such error carries step 2,
        // errorStep is 2; otherwise it is null.
        val errorStep: Int? =
            if (!needConfirmation || firstWithNeedConfirmation == null) null else firstWithNeedConfirmation.additionalData?.step
        val detail = promoCodeResponseError
            ?.getFirstDetail("empty") ?: "empty"
        AnalyticWrapper.reportPromoError(promoCode, source, detail, errorStep)
        // The fallback lets non-HTTP failures still reach the error dialog. If the default
        // ErrorData has a null title or detail, showErrorDialog substitutes its own strings.
        val unwrappedPromoCodeResponseError = promoCodeResponseError ?: PromoCodeResponseError(
            listOf(ErrorData())
        )
        // On this path the entry dialog stays open and onError is not called, because the user may
        // still confirm.
        if (needConfirmation && firstWithNeedConfirmation != null) {
            showConfirmationDialog(
                promoCode,
                firstWithNeedConfirmation,
                noNeedShowDiscountPopup,
                withShowInSuccessPaymentScreen,
                fragmentManagerForShowSuccess,
                successAction,
                onlyOkButton
            )
        } else {
            dismissDialog()
            val errorData = unwrappedPromoCodeResponseError.getFirstErrorData()
            if (isShowErrorDialog) showErrorDialog(errorData.title, errorData.detail)
            onError?.invoke(errorData.detail)
        }
        // An empty ErrorMessage is returned, so the Error state text comes from
        // tryCatchViewState's fallback unless this carries a message.
        return BaseViewModel.ErrorMessage()
    }

    private fun dismissDialog() {
        // Dismisses only when added and resumed, since dismissing a dialog after its state is
        // saved can throw.
        dialog?.takeIf { it.isAdded && it.isResumed }?.dismiss()
    }

    /**
     * Uses the application context, so strings resolve even when no view is attached.
     */
    private fun getString(@StringRes res: Int): String =
        PrivafenApp.context.getString(res)

    fun showErrorDialog(title: String?, message: String?) {
        // Runs in the lifecycle scope, so no dialog is shown once the owner is destroyed; it uses
        // the constructor fragmentManager, not the success one.
        lifecycleOwner.lifecycleScope.launch {
            DialogFactory.create(
                title ?: getString(R.string.error_title),
                message ?: UNKNOWN_ERROR_MSG,
                DialogButton(getString(R.string.dialog_close)),
            ).showIfNotShown(fragmentManager, null)
        }
    }

    /**
     * The button labels come from additionalData, with local defaults as fallback. Cancel does
     * nothing because isProcessing is already cleared.
     */
    fun showConfirmationDialog(
        promoCode: String,
        data: ErrorData,
        noNeedShowDiscountPopup: Boolean,
        withShowInSuccessPaymentScreen: Boolean,
        fragmentManagerForShowSuccess: FragmentManager,
        successAction: (() -> Unit)?,
        onlyOkButton: Boolean,
    ) {
        val title = data.title
        val message = data.detail
        val negativeButton = DialogButton(
            data.additionalData?.noText ?: PrivafenApp.context.getString(R.string.dialog_cancel)
        ) { }
        val positiveButton = DialogButton(
            data.additionalData?.yesText ?: PrivafenApp.context.getString(R.string.dialog_ok)
        ) {
            confirmAdditionalStep(
                data,
                promoCode,
                noNeedShowDiscountPopup,
                withShowInSuccessPaymentScreen,
                fragmentManagerForShowSuccess,
                successAction,
                onlyOkButton,
            )
        }
        DialogFactory.create(title, message, positiveButton, negativeButton)
            .showIfNotShown(fragmentManagerForShowSuccess, null)
    }

    private fun confirmAdditionalStep(
        data: ErrorData,
        promoCode: String,
        noNeedShowDiscountPopup: Boolean,
        withShowInSuccessPaymentScreen: Boolean,
        fragmentManagerForShowSuccess: FragmentManager,
        successAction: (() -> Unit)?,
        onlyOkButton: Boolean,
    ) {
        // The server's step is sent back on the retry; the retry always shows error dialogs and
        // drops onError, so the caller's error callback hears only about the first attempt.
        val nextStep = data.additionalData?.step
        activatePromoCode(
            promoCode,
            nextStep,
            true,
            noNeedShowDiscountPopup,
            fragmentManagerForShowSuccess,
            withShowInSuccessPaymentScreen,
            successAction,
            null,
            onlyOkButton,
        )
    }

    /**
     * Opens the code entry dialog with its arguments under the tag "promo" and stores it so a
     * later result can dismiss it.
     */
    fun showPromoCodeDialog(
        promoCode: String? = null,
        noNeedShowDiscountPopup: Boolean = false,
        withShowInSuccessPaymentScreen: Boolean = true,
    ) {
        // Each call replaces the stored reference, so dismissDialog always targets the newest
        // instance.
        dialog = NewPromocodeDialog()
        if (dialog!!.isAdded) {
            return
        }

        dialog!!.arguments = bundleOf(
            "param_promo_code" to promoCode,
            "param_source" to source,
            "param_noNeedShowDiscountPopup" to noNeedShowDiscountPopup,
            "param_withShowInSuccessPaymentScreen" to withShowInSuccessPaymentScreen,
        )

        dialog!!.showIfNotShown(fragmentManager, "promo")
    }

    private fun showActivationResult(
        response: PromoCodeItem?,
        fragmentManagerForShowSuccess: FragmentManager,
        noNeedShowDiscountPopup: Boolean,
        withShowInSuccessPaymentScreen: Boolean,
        onlyOkButton: Boolean
    ) {
        // The decision runs in order. noNeedShowDiscountPopup true means nothing is shown. With
        // withShowInSuccessPaymentScreen true, non-null promoCodeTypes and a composite or
        // available popup, the success screen opens. Any other case shows a dialog with the server
        // message.
        if (noNeedShowDiscountPopup) return
        if (withShowInSuccessPaymentScreen && response?.promoCodeTypes != null &&
            (response.popup?.isComposite == true || response.availableForPopup())
        ) {
            // A credits assignment uses the Default state; every other assignment type, including
            // a missing popup, uses SubscriptionPromoCode.
            val state = if (response.popup?.assignmentType == AssignmentType.credits)
                SuccessPaymentBottomDialog.Companion.State.Default
            else SuccessPaymentBottomDialog.Companion.State.SubscriptionPromoCode
            ScreenRouter.showSuccessPayment(
                fragmentManagerForShowSuccess,
                SuccessPaymentScreenParam(
                    state,
                    PromoCodeData(
                        response.result,
                        response.promoCodeTypes
                    ).also {
                        // The popup and mode flag travel in transientData so the success screen
                        // can render them without another request.
                        it.transientData.successPaymentResponse = SuccessPaymentResponse(
                            popup = response.popup
                        )
                        it.transientData.isOtherFmModePromocode = response.isOtherFmMode
                    },
                    onlyOkButton,
                )
            )
        } else {
            DialogFactory.create(
                getString(R.string.btn_already_activated_promo),
                response?.message
            ).showIfNotShown(fragmentManagerForShowSuccess, null)
        }
    }

    companion object {
        /**
         * A link whose query holds promocode=ABC returns "ABC". A null or blank link, a missing
         * parameter, or a parse exception such as one from a non-hierarchical URI returns null.
         */
        fun parsePromoCode(link: String?): String? {
            return if (link.isNullOrBlank()) {
                null
            } else {
                runCatching {
                    Uri.parse(link).getQueryParameter("promocode")
                }.getOrNull()
            }
        }
    }
}
