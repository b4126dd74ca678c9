/*
 * Composable that shows a loading screen until the flow's loading state maps to a page type. It
 * then opens the SSO link in a custom tab, an external browser or a web view, or runs a re-login
 * web flow. The current page lives in a remembered state that starts as loading. The custom tab
 * and browser branches call onFallback right after launching, and the web view branches call it
 * when closed or cancelled, so the caller can leave this screen.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.delay

import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

@Composable
fun LoadingSsoGraph(delayMillis: Long = 300L, onFallback: () -> Unit = {}) {
    // Starts at LoadingState; only the loading branch's delayed effect and the null re-login
    // result change it.
    val sidPageTypeState: MutableState<SidPageType> = remember { mutableStateOf<SidPageType>(LoadingState) }
    Box(modifier = Modifier.background(Color.background)) {
        when (sidPageTypeState.value) {
            LoadingState -> {
                val flowHolder: FlowHolder = koinViewModel()
                val loadingState = flowHolder.loadingState.collectAsState()
                DiLogger.log("LOADING_SSO_GRAPH", "setState")
                LoadingSsoScreen(loadingState)
                // Keyed on the loading value, so each new value cancels the pending delay and
                // starts it again; only a value that stays unchanged for delayMillis (300 ms by
                // default) switches the page.
                LaunchedEffect(loadingState.value) {
                    delay(delayMillis)
                    sidPageTypeState.value = flowHolder.toPageType(loadingState.value)
                }
            }
            CustomTab -> {
                val tokenViewModel: TokenViewModel = koinViewModel()
                val ssoState = tokenViewModel.state.collectAsState()
                // remember captures the SSO state at first composition, so later emissions do not
                // change the link that is opened.
                val data: WebViewSsoState = remember { ssoState.value }
                val context: Context = LocalContext.current
                val color: Int? = data.color
                // default custom tab header color
                val intColor: Int = color ?: Color(0xFFF5F5F5).toArgb()
                val uri: Uri = Uri.parse(data.link)
                // Keyed on the uri, so the tab is launched once per link; onFallback then hands
                // control back to the caller.
                LaunchedEffect(uri) {
                    CustomTabsIntent.Builder()
                        .setToolbarColor(intColor)
                        .build()
                        .launchUrl(context, uri)
                    onFallback()
                }
            }
            WebViewType -> {
                val tokenViewModel: TokenViewModel = koinViewModel()
                val ssoState = tokenViewModel.state.collectAsState()
                val link: String = remember { ssoState.value }.link
                SsoWebViewScreen(link, onClose = { onFallback() })
            }
            BrowserType -> {
                val tokenViewModel: TokenViewModel = koinViewModel()
                val ssoState = tokenViewModel.state.collectAsState()
                val data: WebViewSsoState = remember { ssoState.value }
                val context: Context = LocalContext.current
                val uri: Uri = Uri.parse(data.link)
                LaunchedEffect(uri) {
                    // Opens the link in whichever activity handles ACTION_VIEW, then calls
                    // onFallback.
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    onFallback()
                }
            }
            // The error state draws nothing over the background.
            ErrorState -> {
            }
            ReLoginType -> {
                // The callback is fetched from the global Koin context only when first needed, on
                // a result or a cancel.
                val reLoginCallBackLazy: Lazy<ReLoginCallBack> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                    GlobalContext.get().get<ReLoginCallBack>()
                }
                val tokenViewModel: TokenViewModel = koinViewModel()
                val ssoState = tokenViewModel.state.collectAsState()
                val data: WebViewSsoState = remember { ssoState.value }
                SsoWebViewScreen(
                    data.link,
                    true,
                    { appUri: String? ->
                        if (appUri != null) {
                            tokenViewModel.onReLoginResult(appUri, reLoginCallBackLazy.value)
                        } else {
                            sidPageTypeState.value = ErrorState
                        }
                    },
                    {
                        // Cancelling calls onFallback first, then notifies the callback.
                        onFallback()
                        reLoginCallBackLazy.value.onCancel()
                    }
                )
            }
            else -> {
            }
        }
    }
}
