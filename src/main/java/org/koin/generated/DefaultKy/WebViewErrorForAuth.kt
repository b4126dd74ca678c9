/*
 * Serializable payload describing a WebView authentication error, with constructor defaults for
 * the auth type, front type and category. getType reports errorMessage, which defaults to a fixed
 * text.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class WebViewErrorForAuth(
    val authType: String = "SID",
    val typeFront: String = "app",
    val eventCategory: String? = "AUTH",
    val channel: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val errorLink: String? = null,
    val uriIsNull: Boolean = false
) : ConfigModel {
    // Not part of equals/hashCode/toString, but still serialized
    val errorMessage: String = "SID_Auth webview error"

    override fun getType() = this.errorMessage
}
