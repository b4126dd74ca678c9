/*
 * Describes one authorization request and turns it into an https authorize URL asking for a code
 * response. Constructor values plus the mutable url, prompt and deviceId feed buildUrl, so those
 * must be set before it is called; a non-null url is returned unchanged.
 */
package ru.telvolin.sso.network

import android.net.Uri
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.utils.SsoUtils
import java.util.Date

 /**
  * emailLogin defaults to the account config's email flag, or false when getConfig returns null.
  */
 data class AuthRequest constructor(val clientId: String,
                               val token: String? = null,
                               val redirectUri: String,
                               val scopes: List<String?>,
                               val theme: String?,
                               val state: String?,
                               val msisdn: String? = null,
                               val mode: String? = null,
                               val emailLogin: Boolean = AccountModule.getConfig()?.isEmailAllowed() ?: false,
                               val language: String? = null,
                               val service: String? = null,
                               val tid: String? = null) {

    var url: String? = null
    var prompt: String? = null
    var deviceId: String? = null

    /**
     * Epoch milliseconds taken once when the request object is created.
     */
    val createdAt: Long = Date().time

    fun buildUrl(): String {
        // A preset url takes precedence over building one
        val scopes = url?.let { return it } ?: run {
            // Reached only when url is null, since the return inside let leaves buildUrl early.
            // union yields a set, so defaults come first and repeats drop out: defaults openid
            // with given openid, phone give openid phone.
            val mScopes = (SsoConstants.getDefaultScopes() union scopes).let {
                it
            }
            mScopes
        }
        val builder = Uri.Builder().apply {
            scheme("https")
            encodedAuthority(AccountModule.getAuthHost())

            // Custom paths replace the default path list rather than extending it.
            val defPaths = AccountModule.getCustomAuthPaths() ?: SsoConstants.getAuthPaths()
            for (path in defPaths) {
                appendPath(path)
            }

            appendQueryParameter("scope", scopes.joinToString(" "))
            appendQueryParameter("redirect_uri", redirectUri)
            state?.let { appendQueryParameter("state", it) }
            appendQueryParameter("client_id", clientId)
            theme?.let { appendQueryParameter("theme", it) }
            appendQueryParameter("response_type", "code")

            // Sent only when true; false adds no parameter at all.
            if (emailLogin)
                appendQueryParameter("emailLogin", "true")

            language?.let { appendQueryParameter("lng", it) }
            token?.let { appendQueryParameter("idt_token_hint", it) }
            deviceId?.let { appendQueryParameter("device_id", it) }
            mode?.let { appendQueryParameter("mode", it) }
            service?.let { appendQueryParameter("service", it) }
            tid?.let { appendQueryParameter("tid", it) }
            prompt?.let { appendQueryParameter("prompt", it) }

            // The msisdn hint is only sent when no token hint is present
            if (token == null) {
                msisdn?.let { appendQueryParameter("login_hint", it) }
            }
        }



        return builder.build().toString()
    }

    fun getParams(): Map<String, String> {
        return SsoUtils.buildSdkHeaders(clientId)
    }

    /**
     * Only affects URLs built after this call.
     */
    fun promptLogin(){
        prompt = "login"
    }



}
