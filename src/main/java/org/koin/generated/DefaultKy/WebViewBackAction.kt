package org.koin.generated.DefaultKy

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/** コンパイラ生成の Function0。保持中の WebView と onBack を goBackOrRun に渡す。 */
internal class WebViewBackAction(
    private val onBack: () -> Unit,
    private val webViewRef: MutableState<WebView?>,
) : () -> Unit {
    /**
     * The reference is read at call time, so the current WebView is used, possibly null.
     */
    override fun invoke(): Unit = webViewRef.value.goBackOrRun(onBack)
}
