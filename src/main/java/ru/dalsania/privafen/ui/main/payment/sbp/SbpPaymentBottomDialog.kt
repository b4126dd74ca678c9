/*
 * Shows an SBP payment page in a WebView inside a bottom sheet, hands non-network links to other
 * apps, and polls the transaction status every five seconds. Outcomes that arrive while the dialog
 * is not resumed are held in the successPending and errorPending flags and delivered from
 * onResume. A success is passed to the parent fragment manager as a fragment result and closes the
 * sheet. An incorrect-payment error stops polling and shows a dialog whose dismissal closes the
 * sheet.
 */
package ru.dalsania.privafen.ui.main.payment.sbp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.binding.Card3dsBottomDialogBinding as CardPayment3dsBottomDialogBinding
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.ui.common.showIfNotShown
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.dpToPx
import ru.privafen.ui.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse

class SbpPaymentBottomDialog : NavAwareBottomSheetDialog<CardPayment3dsBottomDialogBinding>(
    CardPayment3dsBottomDialogBinding::inflate
) {

    /**
     * Read lazily from the arguments that newInstance sets. A missing parcelable throws on first
     * access, so the dialog must be created through newInstance.
     */
    private val screenParam by lazy {
        requireArguments().getParcelable<SbpPaymentScreenParam>(
            "screen_param"
        ) ?: throw IllegalStateException("incorrect param")
    }

    companion object {
        fun newInstance(param: SbpPaymentScreenParam): SbpPaymentBottomDialog {
            return SbpPaymentBottomDialog().apply {
                arguments = bundleOf(
                    "screen_param" to param
                )
            }
        }
    }

    private val viewModel: SbpPaymentViewModel by viewModels()

    /**
     * Set when success arrives while the dialog is not resumed. onResume checks it and delivers
     * the result again.
     */
    private var successPending: Boolean = false

    /**
     * Keeps the polling loop so that an incorrect-payment error can cancel it.
     */
    private var collectJob: Job? = null

    /**
     * Stays set, together with errorMessage, until showErrorDialogIfNeed runs while the dialog is
     * resumed.
     */
    private var errorPending: Boolean = false

    private var errorMessage: String = UNKNOWN_ERROR_MSG

    /**
     * The result bundle carries paymentData and transactionId, and the sheet closes only when the
     * result is set while resumed. Otherwise the result is deferred.
     */
    private fun deliverSuccessResult() {
        if (isResumed) {
            parentFragmentManager.setFragmentResult(
                "request_success_sbp",
                bundleOf(
                    "result_success_sbp" to screenParam.paymentData,
                    "result_transaction_id" to screenParam.transactionId
                )
            )
            dismissAllowingStateLoss()
        } else {
            // Delivered from onResume once the dialog is resumed again
            successPending = true
        }
    }

    private fun showScreen(url: String) {
        binding.fabCancel.setOnClickListener { dismiss() }
        binding.web3dsView.show()
        binding.web3dsView.webViewClient = object : WebViewClient() {

            // The page URL recorded in shouldOverrideUrlLoading. It is reloaded after an
            // unsupported scheme when there is no history to go back to.
            private var currentUrl: String? = null

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Failures of subresources are ignored. A missing error code becomes 0, which
                // falls through to the generic error page.
                if (request == null || !request.isForMainFrame) return
                handleError(error?.errorCode ?: 0)
            }

            private fun handleError(errorCode: Int) {
                when (errorCode) {
                    // No installed app can handle the bank link
                    WebViewClient.ERROR_UNSUPPORTED_SCHEME -> {
                        // goBack is posted, so it runs on the UI thread after this callback
                        // returns.
                        if (binding.web3dsView.canGoBack()) {
                            binding.web3dsView.post { binding.web3dsView.goBack() }
                        } else {
                            currentUrl?.let { binding.web3dsView.loadUrl(it) }
                        }
                        DialogFactory.create(
                            title = getString(R.string.error_title),
                            message = getString(R.string.screen_sbp_error_not_found_apps),
                            onDismiss = ::dismissSbpPaymentBottomDialog
                        ).showIfNotShown(childFragmentManager, null)
                    }

                    else -> showErrorPage()
                }
            }

            private fun showErrorPage() {
                // The error HTML from resources replaces the page content in place of the failed
                // load.
                val html = getString(R.string.error_html).trimIndent()

                binding.web3dsView.loadDataWithBaseURL(
                    null,
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // The current page is recorded before the decision so that a failed app link can
                // return to it.
                currentUrl = view.url
                // Returning false lets the WebView load http and https links itself.
                if (URLUtil.isNetworkUrl(url)) return false
                // Non-network links (bank apps) are opened outside the WebView
                return try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Returning true marks the link as handled. If no activity can start, the
                    // catch returns false so the WebView tries the link itself.
                    startActivity(intent)
                    true
                } catch (_: Exception) {
                    false
                }
            }
        }

        binding.dialogContainer.applyRoundedClipTop(32.dpToPx(requireContext()))
        // The cache is cleared and the settings are applied before loadUrl, so the first load
        // already runs with JavaScript and DOM storage enabled.
        binding.web3dsView.clearCache(true)
        binding.web3dsView.settings.domStorageEnabled = true
        binding.web3dsView.settings.javaScriptEnabled = true
        binding.web3dsView.settings.javaScriptCanOpenWindowsAutomatically = true
        setupNestedScrolling(binding.web3dsView)
        binding.web3dsView.loadUrl(url)
    }

    /**
     * The first check comes five seconds after start. The loop ends only when this scope is
     * cancelled or collectJob is cancelled.
     */
    override fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        // Poll the transaction status every 5 seconds
        collectJob = lifecycleScope.launch {
            while (true) {
                delay(5_000)
                checkTransaction()
            }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        showScreen(screenParam.url)
    }

    override fun onResume() {
        super.onResume()
        if (successPending) {
            deliverSuccessResult()
        }
        showErrorDialogIfNeed()
    }

    /**
     * Each poll starts a new flow collection in the view lifecycle scope. On success the response
     * is cast to SuccessPaymentResponse and stored on paymentData before delivery.
     */
    private fun checkTransaction() {
        viewModel.checkTransactionId(
            screenParam.transactionId,
            screenParam.issuerId,
        ).onEach { viewState ->
            handleState(viewState, false, onSuccess = {
                screenParam.paymentData.transientData.successPaymentResponse =
                    it as SuccessPaymentResponse
                deliverSuccessResult()
            }, onError = { _, message ->
                when (viewState) {
                    is ViewState.Error -> {
                        // Only "err.incorrectPayment" stops polling and shows the dialog. Any
                        // other error is ignored and polling continues.
                        when (viewState.data) {
                            "err.incorrectPayment" -> {
                                collectJob?.cancel()
                                errorPending = true
                                errorMessage = message
                                showErrorDialogIfNeed()
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            })
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showErrorDialogIfNeed() {
        // The flag is cleared before showing, so a later onResume does not open a second dialog.
        if (isResumed && errorPending) {
            errorPending = false
            DialogFactory.create(
                title = getString(R.string.error_title),
                message = errorMessage,
                primaryBtn = DialogButton(getString(R.string.dialog_ok)) { dismissSbpPaymentBottomDialog() },
                onDismiss = ::dismissSbpPaymentBottomDialog
            ).showIfNotShown(childFragmentManager, null)
        }
    }

    /**
     * Used both as the OK button action and as the onDismiss callback of the error dialogs.
     */
    private fun dismissSbpPaymentBottomDialog() = dismiss()
}
