/*
 * Pairs an HTML string with a base URL; neither may be null.
 */
package cloud.galvenor.mobile_sdk.inapp.webview

data class WebViewHtmlContent(
    val baseUrl: String,
    val html: String,
)
