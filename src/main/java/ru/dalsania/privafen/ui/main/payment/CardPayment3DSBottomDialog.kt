/*
 * Shows a bottom sheet that renders a 3DS HTML page in a WebView and reports back when that page
 * navigates to the success redirect. newInstance packs the base URL, the HTML, the payment data
 * and a transaction id into the arguments. setupView reads the base URL and HTML lazily from those
 * arguments and loads the page. Every top-level navigation then passes through handleUrl. A match
 * posts the payment data and transaction id as a fragment result under REQUEST_KEY_3DS_RESULT and
 * dismisses the sheet, while any other URL loads normally.
 */
package ru.dalsania.privafen.ui.main.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import redirect.RedirectUrls
import ui.binding.Card3dsBottomDialogBinding as CardPayment3dsBottomDialogBinding
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.ui.show

class CardPayment3DSBottomDialog :
    BaseBottomSheetDialog<CardPayment3dsBottomDialogBinding>(
        bindingInflater = CardPayment3dsBottomDialogBinding::inflate
    ) {

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupBottomSheet()
        loadHtml(
            baseUrl = baseUrl,
            data = url
        )
    }

    /**
     * These lazy reads run on first access in setupView and throw IllegalStateException if the key
     * is missing, so the dialog must be built through newInstance.
     */
    private val baseUrl: String by lazy { requireArguments().getString(PARAM_BASE_URL) ?: throw IllegalStateException("incorrect param") }
    private val url: String by lazy { requireArguments().getString(PARAM_URL) ?: throw IllegalStateException("incorrect param") }
    /**
     * This is read only when the success redirect arrives, and requireNotNull throws there if the
     * parcelable is absent.
     */
    private val paymentData: AbstractPaymentData by lazy { requireNotNull(requireArguments().getParcelable<AbstractPaymentData>(PARAM_PAYMENT_DATA)) }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadHtml(
        baseUrl: String,
        data: String
    ) {
        binding.web3dsView.show()
        // The second argument is the HTML markup itself, not a URL. The base URL resolves the
        // page's relative links, and the empty last argument is the history URL.
        binding.web3dsView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", "")
        binding.web3dsView.setWebViewClient(object : WebViewClient() {
            // Returning true stops the WebView from loading the URL, and false lets it load as
            // usual.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(url)
            }
        })
        binding.web3dsView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
    }

    // A redirect to the success address means the 3DS check has passed
    private fun handleUrl(url: String): Boolean {
        // Example: base "b" and query "q" give "b?q", and any URL containing "q" also matches, so
        // the contains check alone already accepts every exact match.
        if (url == RedirectUrls.redirectBase() + "?" + RedirectUrls.redirectQuery() || url.contains(
                RedirectUrls.redirectQuery()
            )
        ) {
            sendSuccessResult()
            return true
        }
        return false
    }

    private fun sendSuccessResult() {
        // parentFragmentManager is only available while attached, so a redirect that arrives after
        // the sheet was removed posts nothing.
        if (isAdded) {
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY_3DS_RESULT,
                bundleOf(RESULT_KEY_3DS_RESULT to paymentData, PARAM_TRANSACTION_ID to requireArguments().getLong(
                    PARAM_TRANSACTION_ID)
                )
            )
            dismiss()
        }
    }

    companion object {

        const val REQUEST_KEY_3DS_RESULT = "request_success_3ds"
        const val RESULT_KEY_3DS_RESULT = "result_success_3ds"

        private const val PARAM_BASE_URL = "param_base_url"
        private const val PARAM_URL = "param_url"
        private const val PARAM_PAYMENT_DATA = "param_payment_data"
        private const val PARAM_TRANSACTION_ID = "param_transaction_id"

        /**
         * The transaction id is stored as a Long and echoed back unchanged in the success result.
         */
        fun newInstance(
            baseUrl: String,
            url: String,
            paymentData: AbstractPaymentData,
            transactionId: Long
        ) = CardPayment3DSBottomDialog().apply {
            arguments = bundleOf(
                PARAM_BASE_URL to baseUrl,
                PARAM_URL to url,
                PARAM_PAYMENT_DATA to paymentData,
                PARAM_TRANSACTION_ID to transactionId,
            )
        }
    }
}
