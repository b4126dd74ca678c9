/*
 * Describes a WebView error; every field is nullable, so any may be absent.
 */
package cloud.galvenor.mobile_sdk.inapp.webview

data class WebViewError(
    val code: Int?,
    val description: String?,
    val url: String?,
    val isForMainFrame: Boolean?,
)
