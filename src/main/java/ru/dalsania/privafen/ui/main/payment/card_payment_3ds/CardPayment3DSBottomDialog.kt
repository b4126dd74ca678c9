/*
 * Runs the 3-D Secure step of a card payment inside a bottom sheet. It renders the supplied HTML
 * page in a WebView and checks each navigation for the success return address. When that address
 * appears, it posts the payment data and transaction id as a fragment result to the parent
 * fragment manager and then closes itself. The screen parameters come from the arguments bundle
 * that newInstance writes.
 */
package ru.dalsania.privafen.ui.main.payment.card_payment_3ds

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import ru.privafen.ui.show
import payment.PaymentConfig
import ui.binding.Card3dsBottomDialogBinding as CardPayment3dsBottomDialogBinding
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog

class CardPayment3DSBottomDialog : BaseBottomSheetDialog<CardPayment3dsBottomDialogBinding>(CardPayment3dsBottomDialogBinding::inflate) {

    /**
     * Read lazily on first use; it throws if the arguments lack the parameter.
     */
    private val screenParam by lazy {
        readScreenParam(this)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        updateHeight()
        setupWebView()
    }

    private fun isResultUrl(data: String): Boolean {
        val successUrl = "${PaymentConfig.POST_3DS_URL}?${PaymentConfig.SUCCESS_QUERY}"

        // A URL counts as success if it exactly equals the configured address plus the success
        // query. It also counts if it has the same scheme, host, port and path and contains the
        // success query anywhere.
        if (data != successUrl && !(isPost3dsTarget(data) && data.contains(PaymentConfig.SUCCESS_QUERY))) {
            return false
        }

        finishWithSuccess()

        return true
    }

    private fun isPost3dsTarget(data: String): Boolean {
        val target = Uri.parse(data)
        val expected = Uri.parse(PaymentConfig.POST_3DS_URL)
        return target.scheme.equals(expected.scheme, ignoreCase = true) &&
                target.host.equals(expected.host, ignoreCase = true) &&
                target.port == expected.port &&
                target.path.orEmpty().trimEnd('/') == expected.path.orEmpty().trimEnd('/')
    }

    private fun setupWebView() {
        binding.web3dsView.show()
        // screenParam.url is passed as the page content, not as an address, and baseUrl resolves
        // its relative links.
        binding.web3dsView.loadDataWithBaseURL(screenParam.baseUrl, screenParam.url, "text/html", "UTF-8", "")
        binding.web3dsView.webViewClient = (object : WebViewClient() {
            // Returning true stops the WebView at the success URL; any other URL loads normally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = isResultUrl(url)
        })

        with(binding.web3dsView.settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
    }

    private fun finishWithSuccess() {
        // Skipped once the dialog is detached, so a late navigation neither posts a result nor
        // dismisses.
        if (isAdded) {
            val result3DSData = bundleOf(
                "result_success_3ds" to screenParam.paymentData,
                "param_transaction_id" to screenParam.transactionId
            )
            parentFragmentManager.setFragmentResult("request_success_3ds", result3DSData)

            dismiss()
        }
    }

    companion object {
        private fun readScreenParam(dialog: CardPayment3DSBottomDialog): CardPayment3DSScreenParam {
            return requireNotNull(dialog.requireArguments().getParcelable<CardPayment3DSScreenParam>("param_card_payment_3ds"))
        }

        fun newInstance(cardPayment3DSScreenParam: CardPayment3DSScreenParam): CardPayment3DSBottomDialog {
            return CardPayment3DSBottomDialog().apply {
                arguments = bundleOf(
                    "param_card_payment_3ds" to cardPayment3DSScreenParam
                )
            }
        }
    }

}
