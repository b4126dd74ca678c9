/*
 * Collects a card number, expiry and CVV, formats each field as it is typed, validates them, and
 * turns them into a card cryptogram that PaymentInteractor processes. The three text watchers
 * rewrite their own field and then call updatePayButtonState, which runs isFormValid and emits
 * true on resultFlow. When a 3-D Secure challenge is needed, show3dsChallenge swaps the form for a
 * WebView that posts PaReq, MD and TermUrl to the given URL. Every redirect is passed to
 * checkRedirectUrl, which publishes the "request_success_payment" fragment result on success. Each
 * access to paymentData resolves it again from screenParam, preferring transientData.child when it
 * is set.
 */
package ru.dalsania.privafen.ui.main.payment

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import androidx.core.os.bundleOf
import app.ui.common.DateUtils
import app.ui.common.TextWatcherWithDefaults
import ui.binding.AddCardPaymentBinding as AddCardPaymentFragmentBinding
import app.ui.helpers.ImageHelper
import app.view.ViewInsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import payment.PaymentConfig
import presenter.PresenterView
import pricing.PriceFormatter
import app.profile.UserSession
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootFragment
import ru.dalsania.privafen.ui.main.vpn.VpnStateHolder
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.hasActiveSubscription
import ru.quasavia.sdk.card.Card
import ru.quasavia.sdk.card.CardType
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.analytics.api.models.PaymentType
import ru.privafen.analytics.api.models.PurchaseType
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.AddCardData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeRecurrentData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeEndOfPeriod
import ru.privafen.mobile.network.api.models.services.subscription.SubDrawTypeNow
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.ui.utils.FmIcons
import app.theme.disable
import ru.privafen.ui.dpToPx
import app.theme.enable
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show
import java.net.URLEncoder
import java.text.ParseException
import java.util.Calendar

class AddCardPaymentFragment :
    PaymentRootFragment<AddCardPaymentFragmentBinding>(AddCardPaymentFragmentBinding::inflate), PresenterView {
    companion object

    /**
     * Lazy because createPaymentInteractor reads viewLifecycleOwner, which exists only while the
     * view does; its first use is in pay(), from a click handler.
     */
    private val paymentInteractor by lazy { createPaymentInteractor() }
    /**
     * Reads the parcelable stored under "screen_param"; requireArguments and requireNotNull throw
     * if the fragment was created without it.
     */
    val screenParam: AddCardPaymentScreenParam by lazy {
        requireNotNull(requireArguments().getParcelable<AddCardPaymentScreenParam>("screen_param"))
    }
    /**
     * Matches any non-digit, so the watchers drop spaces, slashes and pasted separators before
     * reformatting.
     */
    private val digitsRegex = "[^\\d]".toRegex()
    /**
     * A getter, not a stored value: when a child payment exists, the cryptogram, the hints and the
     * result bundle all use the child.
     */
    private val paymentData: AbstractPaymentData
        get() =
            screenParam.paymentData.transientData.child ?: screenParam.paymentData
    /**
     * Set by show3dsChallenge and read only for the failure analytics event in checkRedirectUrl.
     */
    private var purchaseType = PurchaseType.EMPTY

    private val userData = UserSession()
    /**
     * replay = 1 with DROP_OLDEST makes tryEmit always succeed without suspending, and a late
     * collector still receives the latest value; this file only ever emits true.
     */
    private val mutableResultFlow = MutableSharedFlow<Boolean>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val resultFlow: SharedFlow<Boolean>
        get() = mutableResultFlow

    /**
     * Passes this fragment as the PresenterView, along with the view lifecycle owner and the
     * parent fragment manager.
     */
    private fun createPaymentInteractor(): PaymentInteractor {
        val presenter = this
        return PaymentInteractor(presenter, viewLifecycleOwner, parentFragmentManager)
    }

    /**
     * Does nothing once detached; the bundle carries the paymentData property resolved at call
     * time under "result_success_payment", and the transaction id is not added to it.
     */
    private fun onPaymentSuccess(paymentData: AbstractPaymentData, transactionId: String) {
        if (!isAdded) return
        parentFragmentManager.setFragmentResult(
            "request_success_payment",
            bundleOf("result_success_payment" to this.paymentData)
        )
    }

    /**
     * Full-screen height is the display height minus twice the bottom-sheet top offset, e.g. 2000
     * px display and 48 px offset gives 1904 px; otherwise the view is measured and its measured
     * height is used. The height is left alone when layoutParams is null, but a layout is still
     * requested.
     */
    private fun applyViewHeight(view: View, isFullScreen: Boolean = true) {
        view.layoutParams?.let {
            it.height =
                if (isFullScreen) {
                    val bottomSheetOffsetPx =
                        (view.resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset)).toInt()
                            .times(2)
                    requireActivity().windowManager.defaultDisplay.height - bottomSheetOffsetPx
                } else {
                    view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    view.measuredHeight
                }
        }
        view.requestLayout()
    }

    /**
     * Returns a plain String, used to strip the display separators before validation or
     * encryption.
     */
    private fun Editable.replaceInText(from: String, to: String) = this.toString().replace(from, to)

    /**
     * Used only in child mode, where the pay button and hint are hidden and clickPayButton still
     * triggers payment, since callOnClick ignores visibility.
     */
    private fun hideErrorViews() {
        binding.btnPay.hide()
        binding.tvBottomHint.hide()
    }

    fun show3dsChallenge(
        baseUrl: String,
        paReq: String,
        transactionId: Long,
        purchaseType: PurchaseType
    ) {
        this.purchaseType = purchaseType
        ViewInsets.requestInsetsForAll(listOf(binding.edCardNumber, binding.edDate, binding.edCvv))

        binding.content.hide()
        binding.web3dsView.show()

        // Signals collectors after the form has been swapped for the web view.
        mutableResultFlow.tryEmit(true)
        // Each navigation in the web view goes through checkRedirectUrl; returning true stops the
        // WebView from loading that URL.
        binding.web3dsView.webViewClient =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return checkRedirectUrl(url, transactionId)
                }
            }

        binding.web3dsView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            setJavaScriptCanOpenWindowsAutomatically(true)
        }

        // Builds a form-encoded POST body with the 3-D Secure fields, each URL-encoded; MD carries
        // the transaction id, e.g. 12345 becomes "MD=12345".
        val mdData = URLEncoder.encode(transactionId.toString(), "UTF-8")
        val data =
            "PaReq=${URLEncoder.encode(paReq, "UTF-8")}" +
                "&MD=$mdData" +
                "&TermUrl=${URLEncoder.encode(PaymentConfig.POST_3DS_URL, "UTF-8")}"

        // Stretches the web view to full-screen height before posting, so the challenge page has
        // room.
        applyViewHeight(binding.web3dsView)
        binding.web3dsView.postUrl(baseUrl, data.toByteArray())
    }

    private fun pay() {
        try {
            // isFormValid also shows the error views, so an early return leaves the user with
            // visible errors.
            if (!isFormValid()) return
            val paymentData = paymentData

            // Removes display formatting: "4111 1111 1111 1111" becomes "4111111111111111" and "12
            // / 25" becomes "1225".
            val cardNumber = binding.edCardNumber.text?.replaceInText(" ", "").orEmpty()
            val expiryDate =
                binding.edDate.text?.replaceInText(" / ", "").orEmpty()
            // The cryptogram is built from the number, expiry, CVV and the merchant id from remote
            // config, and is stored on the resolved paymentData before it is processed.
            paymentData.cryptogram = Card
                .cardCryptogram(cardNumber, expiryDate, binding.edCvv.text.toString(), FirebaseRemoteConfigRepositoryImpl().merchantId)

            paymentInteractor.processPayment(paymentData) { paymentData, transactionId ->
                onPaymentSuccess(
                    paymentData,
                    transactionId
                )
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from building the cryptogram or processing shows
            // numberErrorText and an incorrect-card-number error.
            setDateErrorVisible(true)
            showError(getString(R.string.pay_incorrect_card_number))
        }
    }

    /**
     * Shows the VPN hint while a connection is in progress; the collection is tied to the given
     * lifecycle scope.
     */
    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        VpnStateHolder.connectingFlow
            .onEach { isConnecting -> binding.vpnPaymentHint.root.setVisibleIf(isConnecting) }
            .launchIn(lifecycleScope)
    }

    private fun applyInitialState(view: View) {
        if (screenParam.isChildMode) {
            applyViewHeight(view)
            hideErrorViews()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // ADJUST_PAN pans the window so the focused field stays above the keyboard.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Starts deactivated; updatePayButtonState later mirrors btnPay's enabled state into this
        // flag.
        binding.btnPayWithCost.isActivated = false
        updateCostButton()

        val isRubCurrency = PriceFormatter.isRubCurrency()
        // The next_payment_date!! throws when paymentData is not RecurentCardData or has no date,
        // and reformatting can fail too; either way the exception is swallowed and dateLabel stays
        // null.
        var dateLabel: String? = null
        try {
            dateLabel =
                getString(
                    R.string.pay_next_purchase_info,
                    DateUtils.reformatDate(
                        (paymentData as? RecurentCardData)?.eventData?.next_payment_date!!,
                        "dd.MM.yyyy",
                        "d MMMM"
                    )
                )
        } catch (_: Exception) {
        }

        // With RecurentCardData and positive personal credits, the hint shows only for
        // SubDrawTypeNow; with no credits, any RecurentCardData qualifies; other types never do.
        val show10PercentCoupon =
            if (paymentData is RecurentCardData && userData.getUserDataHelper().getPersonalActualCredits() > 0) {
                (paymentData as? RecurentCardData)?.drawType == SubDrawTypeNow.name
            } else {
                paymentData is RecurentCardData
            }

        binding.tvBottomHint.setVisibleIf(show10PercentCoupon && !isRubCurrency)
        if (binding.tvBottomHint.isVisible) binding.tvBottomHint.text = dateLabel
        // Fallback hint: add-card info for AddCardData, and for RecurentCardData or
        // ChangeRecurrentData with end-of-period draw; otherwise it stays hidden.
        if (!binding.tvBottomHint.isVisible) {
            if (paymentData is AddCardData) {
                binding.tvBottomHint.show().text = getString(R.string.pay_add_card_info)
            } else if (paymentData is RecurentCardData &&
                (paymentData as? RecurentCardData)?.drawType == SubDrawTypeEndOfPeriod.name
            ) {
                binding.tvBottomHint.show().text = getString(R.string.pay_add_card_info)
            } else if (paymentData is ChangeRecurrentData) {
                if ((paymentData as? ChangeRecurrentData)?.drawType == SubDrawTypeEndOfPeriod.name) {
                    binding.tvBottomHint.show().text = getString(R.string.pay_add_card_info)
                }
            }
        }

        // Formats the card number as groups of four digits
        binding.edCardNumber.addTextChangedListener(
            object : TextWatcherWithDefaults {
                // Holds the last formatted text; because s.replace fires afterTextChanged again,
                // the equality check ends that second pass.
                private var lastText: String = ""

                override fun afterTextChanged(s: Editable) {
                    if (s.toString() != lastText) {
                        // The brand icon follows CardType; an unrecognised type hides the icon
                        // holder.
                        val icon =
                            when (CardType.getType(s.toString().trim())) {
                                CardType.VISA -> FmIcons.CARD_VISA
                                CardType.MASTERCARD -> FmIcons.CARD_MASTERCARD
                                CardType.MAESTRO -> FmIcons.CARD_MAESTRO
                                CardType.MIR -> FmIcons.CARD_MIR
                                else -> null
                            }
                        icon?.let {
                            ImageHelper.setIcon(binding.ivCardType, it)
                        }
                        binding.cardViewCardTypeHolder.setVisibleIf(icon != null)
                        // Typing clears the error stroke and number error that isFormValid may
                        // have set.
                        binding.cardNumber.strokeWidth = 0.dpToPx(requireContext())
                        setDateErrorVisible(false)
                        val lengthBefore = s.length
                        val digits =
                            s.toString().replace(digitsRegex, "")
                        val length = digits.length
                        // Up to 16 digits are regrouped, e.g. "41111" becomes "4111 1"; a 17th
                        // digit leaves lastText unchanged, so the replace reverts the field. A
                        // full number is 19 characters, which updatePayButtonState requires.
                        if (length in 0..16) {
                            lastText = digits.chunked(4).joinToString(" ")
                            s.filters = arrayOf()
                            if (length == 16) moveFocusToEnd(binding.edDate)
                        }
                        // Overwrites the whole content with lastText; this re-enters the watcher,
                        // which then stops on the equality check.
                        s.replace(
                            0,
                            lengthBefore,
                            lastText,
                            0,
                            lastText.length
                        )
                        updatePayButtonState()
                    }
                }
            }
        )

        // Formats the expiry date as "MM / YY"
        binding.edDate.addTextChangedListener(
            object : TextWatcherWithDefaults {
                private var lastText: String = ""

                override fun afterTextChanged(s: Editable) {
                    if (s.toString() != lastText) {
                        binding.cardDateTo.strokeWidth = 0.dpToPx(requireContext())
                        binding.dateErrorText.hide()
                        val lengthBefore = s.length
                        val rawValue =
                            s.toString().replace(digitsRegex, "")
                        val length = rawValue.length
                        if (length in 0..4) {
                            // Groups by two: "1" stays "1", "123" becomes "12 / 3", "1225" becomes
                            // "12 / 25" (7 characters); a fifth digit is reverted.
                            lastText = rawValue.chunked(2).joinToString(" / ")
                            s.filters = arrayOf()
                            if (length == 4) moveFocusToEnd(binding.edCvv)
                        }
                        s.replace(
                            0,
                            lengthBefore,
                            lastText,
                            0,
                            lastText.length
                        )
                        updatePayButtonState()
                    }
                }
            }
        )

        binding.edCvv.addTextChangedListener(
            object : TextWatcherWithDefaults {
                private var lastText: String = ""

                override fun afterTextChanged(s: Editable) {
                    if (s.toString() != lastText) {
                        val lengthBefore = s.length
                        val rawValue =
                            s.toString().replace(digitsRegex, "")
                        // Keeps at most 3 digits; a fourth digit is reverted to the previous
                        // value.
                        if (rawValue.length <= 3) lastText = rawValue
                        s.replace(
                            0,
                            lengthBefore,
                            lastText,
                            0,
                            lastText.length
                        )
                        updatePayButtonState()
                    }
                }
            }
        )

        // Both buttons start payment; updateCostButton keeps exactly one of them visible.
        binding.btnPay.setOnClickListener { pay() }
        binding.btnPayWithCost.setOnClickListener { pay() }

        ViewInsets.clearInsetsOf(binding.edCardNumber)

        applyInitialState(view.rootView)
    }

    override fun getScreenTitle(): String = getString(R.string.card_payment_dialog_title)

    override fun showErrorDialog(
        title: String?,
        message: String?
    ) {
        // Null title or message falls back to error_title and UNKNOWN_ERROR_MSG.
        showErrorDialogFragment(
            message = message ?: UNKNOWN_ERROR_MSG,
            title = title ?: getString(R.string.error_title)
        )
    }

    override fun isActive(): Boolean = isAdded

    /**
     * Returns true only when it swapped the 3DS view back to the form; false when detached or the
     * web view is already hidden.
     */
    fun closeWebViewIfVisible(): Boolean {
        if (isAdded && binding.web3dsView.isVisible) {
            binding.content.show()
            binding.web3dsView.hide()
            return true
        }
        return false
    }

    override fun showError(message: String) {
        // Reports SUBSCRIPTION_FAIL only for subscription payments, then shows the error as the
        // base class does.
        if (paymentData is SubscriptionData) {
            Analytic.reportOldAction(OldAnalyticsAction.SUBSCRIPTION_FAIL)
        }
        super.showError(message)
    }

    fun setDateErrorVisible(isNeedShow: Boolean) {
        // Despite the name, this toggles numberErrorText; when it is shown, the date/CVV row's top
        // margin drops from 16 to 8 to make room.
        val showMargin = binding.numberErrorText.setVisibleIf(isNeedShow).isVisible
        binding.llDateToCvv.setMargins(top = if (showMargin) 8 else 16)
    }

    private fun updatePayButtonState() {
        // The exact lengths 3, 19 and 7 mean all three fields are fully formatted; only then is
        // isFormValid consulted. True is emitted on every call.
        if (binding.edCvv.text?.length == 3 &&
            binding.edCardNumber.text?.length == 19 &&
            binding.edDate.text?.length == 7 &&
            isFormValid()
        ) {
            binding.btnPay.enable()
        } else {
            binding.btnPay.disable()
        }
        binding.btnPayWithCost.isActivated = binding.btnPay.isEnabled
        mutableResultFlow.tryEmit(true)
    }

    private fun isFormValid(): Boolean {
        // Called with the separators already removed, e.g. "12 / 25" becomes "1225".
        val isDateValid = isExpiryValid(binding.edDate.text?.replaceInText(" / ", ""))

        // A date error is shown only for a non-empty field, while the number error below has no
        // such emptiness check.
        if (!isDateValid && binding.edDate.text?.isNotEmpty() == true) {
            binding.dateErrorText.show()
            binding.cardDateTo.strokeWidth = 1.dpToPx(requireContext())
        } else {
            binding.dateErrorText.hide()
        }

        val isNumberValid =
            Card.isValidNumber(binding.edCardNumber.text?.replaceInText(" ", ""))

        if (!isNumberValid) {
            setDateErrorVisible(true)
            binding.cardNumber.strokeWidth = 1.dpToPx(requireContext())
        } else {
            setDateErrorVisible(false)
        }

        return isDateValid && isNumberValid
    }

    fun clickPayButton() {
        binding.btnPay.callOnClick()
    }

    private fun updateCostButton() {
        // The plain button is used when cost is 0, for renewals, and when an end-of-period draw
        // applies. For RecurentCardData that also needs an active subscription;
        // ChangeRecurrentData needs only the draw type.
        val cost = paymentData.getCostToPay(PriceFormatter.isRubCurrency())
        var hasActiveSub =
            (paymentData as? RecurentCardData)?.drawType == SubDrawTypeEndOfPeriod.name &&
                userData.getUserDataHelper().getPersonalData().hasActiveSubscription
        if (paymentData is ChangeRecurrentData) {
            hasActiveSub = (paymentData as? ChangeRecurrentData)?.drawType == SubDrawTypeEndOfPeriod.name
        }
        val isSubRenew = (paymentData as? PrivafenPlusPayData)?.isRenew == true
        val showCostButton = cost > 0 && !hasActiveSub && !isSubRenew

        binding.btnPay.setVisibleIf(!showCostButton)
        binding.btnPayWithCost.setVisibleIf(showCostButton)

        if (binding.btnPayWithCost.isVisible) {
            binding.btnPayWithCost.setStartText(getString(R.string.btn_pay))
            // Label "pay" on the start and the formatted price on the end.
            binding.btnPayWithCost.setEndText(FormatUtils.formatPrice(cost, true))
        }
    }

    fun isExpiryValid(exp: String?): Boolean {
        // Expects the field text with " / " already removed; "12 / 25" would become "12  25",
        // length 6, and return false.
        if (exp != null && exp.replace("/", "").length == 4) {
            val expiryDate =
                try {
                    // Parses strictly as MMyy; an invalid month such as "1325" throws
                    // ParseException and returns false.
                    DateUtils
                        .parseDateWithFormat(exp.replace("/", ""), "MMyy", false)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return false
                }
            val instance = Calendar.getInstance()
            instance.time = expiryDate
            // The result depends only on the parsed year passing the threshold; moving to the
            // month's last day does not change it.
            instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH))
            val expYear = instance.get(Calendar.YEAR)
            return expYear > 2021
        }
        return false
    }

    private fun moveFocusToEnd(view: EditText) {
        view.requestFocus()
        view.setSelection(view.length())
        // Re-runs validation so errors appear as soon as a field is complete and focus moves on.
        isFormValid()
    }

    // Reports the 3DS result once the web view is redirected to the term URL
    private fun checkRedirectUrl(
        url: String,
        transactionId: Long
    ): Boolean {
        // Once detached, loading is blocked by returning true.
        if (!isAdded) return true
        val successUrl = "${PaymentConfig.POST_3DS_URL}?${PaymentConfig.SUCCESS_QUERY}"
        // Success requires the term URL's scheme, host, port and path plus the success query. The
        // result carries the transaction id, and the redirect is not loaded.
        if (isTermUrl(url) && (url == successUrl || url.contains(PaymentConfig.SUCCESS_QUERY))) {
            parentFragmentManager.setFragmentResult(
                "request_success_payment",
                bundleOf(
                    "result_success_payment" to paymentData,
                    "param_transaction_id" to transactionId
                )
            )
            return true
        }
        val failUrl = "${PaymentConfig.POST_3DS_URL}?${PaymentConfig.FAILURE_QUERY}"
        // Failure is detected by the query alone, without the term-URL check. It is reported as a
        // new-card 3DS error, and false lets the WebView load the page.
        if (url == failUrl || url.contains(PaymentConfig.FAILURE_QUERY)) {
            AnalyticWrapper.trackPaymentFailure(
                "error 3ds",
                1,
                purchaseType,
                PaymentType.NewCard
            )
            return false
        }
        return false
    }

    /**
     * Compares everything except the query; scheme and host ignore case, and Uri reports a missing
     * port as -1 on both sides.
     */
    private fun isTermUrl(url: String): Boolean {
        val term = Uri.parse(PaymentConfig.POST_3DS_URL)
        val target = Uri.parse(url)
        return target.scheme.equals(term.scheme, ignoreCase = true) &&
            target.host.equals(term.host, ignoreCase = true) &&
            target.port == term.port &&
            target.path == term.path
    }

    fun isWebViewVisible(): Boolean = binding.web3dsView.isVisible

    fun isPayButtonEnabled(): Boolean = binding.btnPay.isEnabled
}
