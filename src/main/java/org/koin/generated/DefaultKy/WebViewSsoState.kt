/*
 * Immutable SSO link and optional color, with a shared EMPTY starting value.
 */
package org.koin.generated.DefaultKy

data class WebViewSsoState(
    val link: String,
    val color: Int?
) {
    companion object {
        val EMPTY: WebViewSsoState = WebViewSsoState(link = "", color = null)
    }
}
