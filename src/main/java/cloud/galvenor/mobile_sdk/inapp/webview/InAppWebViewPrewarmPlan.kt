/*
 * Bundles non-null base and content URLs with preconnect origins and preconnect HTML.
 */
package cloud.galvenor.mobile_sdk.inapp.webview

data class InAppWebViewPrewarmPlan(
    val baseUrl: String,
    val contentUrl: String,
    val preconnectOrigins: List<String>,
    val preconnectHtml: String,
)
