/*
 * Shows an SBP payment page in a WebView and hands non-web links from it to other apps. The page
 * URL comes from the intent extra. The WebViewClient routes navigations to openExternalUrl, which
 * keeps http and https loads inside the WebView and otherwise starts an activity and closes the
 * screen.
 */
package ru.dalsania.privafen.ui.main.payment.sbp

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ui.binding.SbpWebViewBinding as ActivitySbpWebViewBinding
import ru.privafen.common.api.ui.base.activity.BaseActivity
import timber.log.Timber

class SbpWebViewActivity :
    BaseActivity<ActivitySbpWebViewBinding>(ActivitySbpWebViewBinding::inflate) {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("screen_param") ?: ""

        // A missing or blank extra closes the screen before the WebView is set up.
        if (url.isBlank()) {
            finish(); return
        }

        requireBinding().toolbarView.setNavigationOnClickListener(::onBackClicked)

        val webView = requireBinding().webView
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                openExternalUrl(request?.url?.toString())

            override fun shouldOverrideUrlLoading(view: WebView?, urlString: String?): Boolean =
                openExternalUrl(urlString)
        }

        webView.loadUrl(url)
    }

    private fun parseIntent(url: String): Intent {

        return if (url.startsWith("intent:", true)) {
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                // Only apps that accept browsable links may be started from the page
                addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector stops the link from naming an exact
                // activity, so only the action, data and category resolve it.
                component = null
                selector = null
            }
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
    }

    private fun openExternalUrl(url: String?): Boolean {
        // Returning false lets the WebView load the URL itself, and blank URLs and http or https
        // URLs both take this path.
        if (url.isNullOrBlank()) return false
        if (URLUtil.isNetworkUrl(url)) return false

        return try {
            startActivity(parseIntent(url))
            finish()
            true
        } catch (e: ActivityNotFoundException) {
            // When no app handles the link, the screen still closes, but with result code 1001.
            setResult(1001)
            finish()
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to open external url from SbpWebView: $url")
            // Other failures, such as a malformed intent URI, are logged and return false, so the
            // WebView tries to load the URL itself.
            false
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }
    override fun onDestroy() {
        if (hasBinding()) {
            with(requireBinding().webView) {
                stopLoading()
                destroy()
            }
        }
        super.onDestroy()
    }

    companion object
}
