/*
 * Shows one web page, passed in an intent extra, inside an embedded WebView, and keeps the toolbar
 * title set to the host of the page being loaded. http and https links load in place. Links with
 * any other scheme are stopped and offered to an external app, but only after the user confirms in
 * a dialog. The WebView is stopped and destroyed in onDestroy before the base class is torn down.
 */
package ru.dalsania.privafen.ui.main.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.ui.common.showIfNotShown
import logging.Logger
import ru.dalsania.privafen.R
import ui.binding.ActivityWebViewBinding
import ru.privafen.common.api.ui.base.activity.BaseActivity

class WebViewActivity : BaseActivity<ActivityWebViewBinding>(ActivityWebViewBinding::inflate) {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // A missing or blank extra closes the activity right away, so the WebView is never set up
        // or loaded.
        if (url.isBlank()) {
            finish()
            return
        }

        // Uri.parse gives a null host for URLs without an authority, such as "about:blank", so the
        // raw URL is used as the title instead.
        val host = Uri.parse(url).host ?: url
        binding.toolbar.title = host
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // This runs on every navigation start, so redirects update the title too. A URL
                // with no host keeps the previous title.
                url?.let { Uri.parse(it) }?.host?.let { newHost ->
                    binding.toolbar.title = newHost
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Returning false lets the WebView load the URL itself, and returning true cancels
                // the load. A null request gives a null URL, which handleUrl maps to false.
                return handleUrl(request?.url?.toString())
            }
        }

        binding.webView.loadUrl(url)
    }

    // Non-network links are offered to an external app through a confirmation dialog
    private fun handleUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        if (URLUtil.isNetworkUrl(url)) return false

        try {
            DialogFactory.create(
                title = getString(R.string.webview_open_in_telegram),
                message = null,
                primaryBtn = DialogButton(getString(R.string.webview_open_telegram_btn)) {
                    openInExternalApp(url)
                },
                secondaryBtn = DialogButton(getString(R.string.cancel)),
            ).showIfNotShown(supportFragmentManager, null)
            // True is returned once the dialog is shown, so the WebView cancels the navigation
            // whichever button the user picks.
            return true
        } catch (e: Exception) {
            Logger.e(e, "Failed to open external url from WebView: $url")
        }

        // Reached only when building or showing the dialog threw, in which case the WebView tries
        // to load the link itself.
        return false
    }

    private fun openInExternalApp(url: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url),
                )
            )
        } catch (e: ActivityNotFoundException) {
            // When no installed app handles the URL, the failure is only logged and the user sees
            // nothing.
            Logger.e(e, "No app found to open external url from WebView: $url")
        }
    }

    override fun onDestroy() {
        // Skipped when no binding exists; otherwise loading is stopped before destroy() releases
        // the WebView.
        if (hasBinding()) {
            binding.webView.apply {
                stopLoading()
                destroy()
            }
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "extra_url"
    }
}
