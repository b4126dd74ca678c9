/*
 * Content lambda for an AnimatedVisibility block. It builds a URL getter and a state-reset lambda,
 * both tied to the same WebView holder. Both are cached in the Composer's slot table and passed,
 * with the captured modifier and callbacks, to WebViewWithCloseWithoutWhitelist.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer

/** コンパイラ生成の Function3。元: WebViewWithClose 内の AnimatedVisibility content コンテンツラムダ */
internal class WebViewCloseContent(
    private val webViewRef: androidx.compose.runtime.MutableState<android.webkit.WebView?>,
    private val modifier: androidx.compose.ui.Modifier,
    private val onClose: () -> Unit,
    private val onBack: () -> Unit,
    private val changedFlags: Int,
) : (androidx.compose.animation.AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(visibilityScope: androidx.compose.animation.AnimatedVisibilityScope, c: Composer, flags: Int) {
        // remember(webViewRef) と同じ: webViewRef が変わった時だけ作り直す
        val urlGetterChanged = c.changed(webViewRef)
        var urlGetter = c.rememberedValue()
        if (urlGetterChanged || urlGetter === Composer.Empty) {
            urlGetter = StateStringGetter(webViewRef)
            c.updateRememberedValue(urlGetter)
        }
        // Each rememberedValue call reads the next slot, so this block must stay after the first
        // one, and the two must keep the same order in every composition.
        val stateResetChanged = c.changed(webViewRef)
        var stateReset = c.rememberedValue()
        if (stateResetChanged || stateReset === Composer.Empty) {
            stateReset = WebViewStateResetLambda(webViewRef)
            c.updateRememberedValue(stateReset)
        }
        // Only the bits of changedFlags selected by 0x0E0003F0 are forwarded, and mask is fixed at
        // 0xF0.
        WebViewWithCloseWithoutWhitelist(
            urlGetter = urlGetter as StateStringGetter,
            onStateReset = stateReset as WebViewStateResetLambda,
            modifier = modifier,
            onClose = onClose,
            onBackClose = onBack,
            c = c,
            changed = changedFlags and 0x0E0003F0,
            mask = 0xF0,
        )
    }
}
