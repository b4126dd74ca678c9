/*
 * Holds one prewarm layer's base URL and content URL, either possibly null.
 */
package cloud.galvenor.mobile_sdk.inapp.webview

data class InAppWebViewPrewarmLayer(
    val baseUrl: String?,
    val contentUrl: String?,
)
