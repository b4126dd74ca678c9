/*
 * Performs one GET and checks whether the response is an authorization redirect whose Location
 * carries a code query parameter. fetchToken opens the connection through SsoUtils, applies the
 * caller's headers and 15-second timeouts, then sorts the status into a failure, a consent-form or
 * a success outcome. Each non-success path throws with the response header fields attached. The
 * connection is disconnected in every case.
 */
package ru.telvolin.sso.network

import android.net.Uri

import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.SSLSocketFactory

import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.ShowConsentFormException
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.utils.SsoUtils

internal class AuthRedirectClient(
    private val sslSocketFactory: SSLSocketFactory
) : SsoTokenFetcher {

    /**
     * Returns the whole Location URL, not the extracted code; a 200 or a 303 means a consent form
     * must be shown instead.
     */
    override fun fetchToken(url: String, headers: Map<String, String>?): String {
        val connection = SsoUtils.openHttpsConnection(URL(url), sslSocketFactory)

        try {
        connection.requestMethod = "GET"
        headers?.forEach { connection.setRequestProperty(it.key, it.value) }
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        // Redirects are not followed so that the Location header of this response can be
        // inspected.
        connection.instanceFollowRedirects = false

        connection.connect()

        val code = connection.responseCode
        AccountModule.logger()?.log(SSOLog.Debug("[GET] $url ($code, ${connection.responseMessage})", SSOLogCategory.HTTP_CLIENT))

        if (code !in ValidStatusCodes.successCodes)
            throw IdTokenNotFoundException("Unable to get id token ($code, ${connection.responseMessage})", url, connection.headerFields.toString())

        // A 200 has passed the successCodes check, yet it is reported as a consent form rather
        // than a token.
        if (code == HttpURLConnection.HTTP_OK) {
            throw ShowConsentFormException(url, connection.headerFields.toString())
        }

        val locationHeader = connection.getHeaderField("Location")
            ?: throw IdTokenNotFoundException("Empty location", url, connection.headerFields.toString())

        // For a 303, the consent form address comes from Location rather than from the requested
        // url.
        if (code == 303) {
            throw ShowConsentFormException(locationHeader, connection.headerFields.toString())
        }

        val uri = Uri.parse(locationHeader)

        val code2 = uri.getQueryParameter("code").orEmpty()

        if (code2.isBlank())
            throw IdTokenNotFoundException("Auth code is empty ($code, ${connection.responseMessage})", locationHeader, connection.headerFields.toString())

        return locationHeader
        } finally {
            connection.disconnect()
        }
    }
}
