package org.koin.generated.DefaultKy

import android.net.Uri
import android.webkit.WebView

/**
 * Открывает ссылку из WebView; ссылки на .pdf, которые не удалось открыть, передаются в onPdfFound.
 */
class WebViewPdfLinkHandler(
    private val onLoading: (Boolean) -> Unit,
    private val webView: WebView,
    private val onPdfFound: (String) -> Unit
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        // The loading flag is raised before the open attempt and is not cleared here.
        onLoading(true)

        val context = webView.context
        val handledByNative = AuthLauncher.tryOpen(context, uri, null)
        val url = uri.toString()

        // The match is on the whole string and is case-sensitive, so "a.pdf?x=1" and "A.PDF" are
        // not passed on.
        if (!handledByNative && url.endsWith(".pdf")) {
            onPdfFound(url)
        }
    }
}
