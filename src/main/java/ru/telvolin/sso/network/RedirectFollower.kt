/*
 * Follows a chain of HTTP 302 redirects until a Location header satisfies the caller's
 * SubstringMatcher, and returns that Location. requestToken starts followRedirects with a budget
 * of five. Each hop calls it again with one less, so requests are made at budgets 5 down to 1, and
 * a sixth hop throws before connecting.
 */
package ru.telvolin.sso.network

import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.SSLSocketFactory

import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.UnauthorizedException
import ru.telvolin.sso.usecases.SubstringMatcher
import ru.telvolin.sso.utils.SsoUtils

internal class RedirectFollower(private val sslSocketFactory: SSLSocketFactory) : TokenRequester {

    override fun requestToken(startUrl: String, headers: Map<String, String>, isSatisfy: SubstringMatcher): String =
        followRedirects(startUrl, headers, isSatisfy, 5)

    fun followRedirects(url: String, headers: Map<String, String>?, isSatisfy: SubstringMatcher, redirectsLeft: Int): String {
        if (redirectsLeft <= 0) throw IdTokenNotFoundException("MAX_REDIRECT_COUNT is reached")

        val connection = SsoUtils.openHttpsConnection(URL(url), sslSocketFactory)

        try {
        connection.requestMethod = "GET"
        // Recursive hops pass null headers, so the caller's headers go only with the first
        // request.
        headers?.forEach { connection.setRequestProperty(it.key, it.value) }
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.instanceFollowRedirects = false
        connection.connect()

        // Only 302 is followed; 301, 303 and 307 fall into the bad-response branch.
        return if (connection.responseCode in listOf(HttpURLConnection.HTTP_MOVED_TEMP)) {
            val locationHeader =
                connection.getHeaderField("Location") ?: throw IdTokenNotFoundException("Empty location", url, connection.headerFields.toString())

            // The matching Location is returned without being requested.
            if (isSatisfy.invoke(locationHeader)) locationHeader
            else followRedirects(locationHeader, null, isSatisfy, redirectsLeft - 1)
        } else if (connection.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            throw UnauthorizedException(url, connection.headerFields.toString())
        } else {
            throw IdTokenNotFoundException("Bad response code: ${connection.responseCode}", url, connection.headerFields.toString())
        }
        } finally {
            connection.disconnect()
        }
    }
}
