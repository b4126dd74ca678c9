/*
 * Hosts a WebView that loads a URL handed in through the fragment arguments, with the fragment's
 * root view sized to the usable window height. newInstance packs the URL and a debug flag into a
 * Bundle, and the companion getters read them back; the debug flag decides whether SSL errors are
 * proceeded or cancelled. onViewCreated binds the view, sets the height, passes the header view to
 * the view model and configures the WebView. It then either loads the URL on first creation or
 * restores the WebView state saved in onSaveInstanceState. The WebView is destroyed and the
 * binding dropped in onDestroy.
 */
package com.yandex.pay.core.ui.fragments

import header.HeaderContent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.yandex.pay.core.LayoutIds
import com.yandex.pay.core.viewmodels.Confirm3DSViewModel
import databinding.Confirm3DSBinding

private const val KEY_URL = "url"
private const val KEY_IS_DEBUG = "is_debug"

internal class Confirm3DSFragment : BaseFragment<Confirm3DSViewModel>(LayoutIds.CONFIRM_3DS) {
    companion object {
        /**
         * Yields false when the bundle is null or the key is absent, because getBoolean defaults
         * to false.
         */
        fun getIsDebugArgument(bundle: Bundle?): Boolean {
            return bundle?.getBoolean(KEY_IS_DEBUG) ?: false
        }

        /**
         * Null when the bundle is null or no URL was stored under the key.
         */
        fun getUrlArgument(bundle: Bundle?): Uri? {
            return bundle?.getParcelable(KEY_URL)
        }

        /**
         * The only place the two argument keys are written, so the getters above must keep using
         * the same constants.
         */
        fun newInstance(url: Uri, isDebug: Boolean): Confirm3DSFragment {
            return Confirm3DSFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_URL, url)
                    putBoolean(KEY_IS_DEBUG, isDebug)
                }
            }
        }
    }

    override val isFullscreen: Boolean = false

    private var binding: Confirm3DSBinding? = null

    /**
     * Throws if read before onViewCreated has bound the view or after onDestroy has cleared it.
     */
    private val requireBinding: Confirm3DSBinding
        get() = requireNotNull(binding)

    private val viewModel: Confirm3DSViewModel by viewModels {
        Confirm3DSViewModel.Factory(
            application = requireActivity().application,
            mainViewModel = mainViewModel
        )
    }

    /**
     * On API 30 and above, the top and bottom system-bar insets are subtracted from the window
     * bounds, so a 2400 px window with 100 px top and 150 px bottom insets gives 2150. Older
     * versions return the display's heightPixels with no inset subtraction.
     */
    private fun getWindowHeight(): Int {
        return if (Build.VERSION.SDK_INT >= 30) {
            requireActivity().windowManager.currentWindowMetrics.run {
                val insets = windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                bounds.height() - insets.top - insets.bottom
            }
        } else {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    /**
     * Does nothing when the arguments hold no URL.
     */
    private fun loadUrlFromArguments() {
        getUrlArgument(arguments)?.let {
            requireBinding.yandexpayWebview.loadUrl(it.toString())
        }
    }

    /**
     * With the debug argument set, the load continues despite the certificate error; otherwise it
     * is cancelled. A null handler turns either branch into a no-op.
     */
    private fun handleSslError(handler: SslErrorHandler?) {
        if (getIsDebugArgument(arguments)) {
            handler?.proceed()
        } else {
            handler?.cancel()
        }
    }

    private fun updateLayoutHeight() {
        // The safe calls make this a silent no-op when the binding or its layout params are null.
        binding?.root?.layoutParams?.height = getWindowHeight()
    }

    private fun bindHeader(header: HeaderContent) {
        viewModel.setHeader(header)
    }

    /**
     * JavaScript is on for the loaded page, while file and content access stay off and
     * LOAD_NO_CACHE makes each load bypass the cache.
     */
    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true

            allowFileAccess = false
            allowContentAccess = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Asks the root to lay out again each time a page finishes loading.
                binding?.root?.requestLayout()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                if (request?.isForMainFrame == true) {
                    // Main frame HTTP errors are not handled
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                handleSslError(handler)
            }
        }

        webView.webChromeClient = ConsoleWebChromeClient()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the binding reference is lost, since nothing else keeps
        // a handle to it.
        binding?.yandexpayWebview?.destroy()
        binding = null

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes WebView history into the same bundle that onViewCreated later receives and passes
        // to restoreState.
        requireBinding.yandexpayWebview.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Releases a WebView left from an earlier binding before the new view is bound.
        binding?.yandexpayWebview?.destroy()
        binding = Confirm3DSBinding.bind(view)

        updateLayoutHeight()

        requireBinding.yandexpayHeaderView.also(::bindHeader)

        requireBinding.yandexpayWebview.also(::setupWebView)

        // Only a fresh creation loads the argument URL; on recreation the restored WebView state
        // supplies the page instead of a second navigation.
        if (savedInstanceState == null) {
            loadUrlFromArguments()
        } else {
            requireBinding.yandexpayWebview.restoreState(savedInstanceState)
        }
    }

    /**
     * Returns false for every message level, which leaves console messages to WebChromeClient's
     * default handling.
     */
    private class ConsoleWebChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return when (consoleMessage?.messageLevel()) {
                ConsoleMessage.MessageLevel.ERROR -> {
                    false
                }
                else -> false
            }
        }
    }
}
