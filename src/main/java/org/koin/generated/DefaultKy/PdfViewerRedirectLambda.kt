package org.koin.generated.DefaultKy

import android.net.Uri
import android.webkit.WebView

/** コンパイラ生成。tryLaunch が false で URI が .pdf なら Google Docs ビューアで読み込み、true なら onAuthLaunched を呼ぶ。 */
internal class PdfViewerRedirectLambda(
    private val webView: WebView,
    private val onAuthLaunched: () -> Unit,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val auth = webView.context.tryLaunch(uri)
        val uri2 = uri.toString()
        if (!auth && uri2.endsWith(".pdf")) {
            val pdf = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(uri2)}"
            webView.loadUrl(pdf)
        }
        // onAuthLaunched runs only when tryLaunch reports true. In that case the PDF viewer is
        // never loaded.
        if (auth) {
            onAuthLaunched()
        }
    }
}
