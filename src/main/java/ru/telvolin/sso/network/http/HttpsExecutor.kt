/*
 * Sends one HttpRequest over HTTPS and returns an HttpResponse. execute configures timeouts and
 * headers, writes any POST body, then connects. It picks the input or error stream by status, logs
 * the exchange and reads the body with readStream. An IOException while connecting or reading
 * becomes the default 500 response, and the connection is then disconnected.
 */
package ru.telvolin.sso.network.http

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.URL

import javax.net.ssl.SSLSocketFactory

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.utils.SsoUtils

internal class HttpsExecutor(
    private val connectTimeout: Int,
    private val readTimeout: Int,
    private val sslSocketFactory: SSLSocketFactory
) : HttpExecutor {

    override fun execute(request: HttpRequest): HttpResponse {
        val connection = SsoUtils.openHttpsConnection(URL(request.url), sslSocketFactory)

        connection.readTimeout = readTimeout
        connection.connectTimeout = connectTimeout
        request.headers.forEach {
            connection.setRequestProperty(it.key, it.value)
        }
        val body = request.body
        connection.requestMethod = request.method
        // A body is sent only for POST with non-empty text; other methods drop it.
        if (!body.isNullOrEmpty() && request.method == "POST") {
            connection.doOutput = true
            // This write happens before the try block, so an IOException here reaches the caller
            // instead of becoming the default response.
            val organizeWriter = OutputStreamWriter(connection.outputStream, "UTF-8")
            organizeWriter.write(body)
            organizeWriter.flush()
            organizeWriter.close()
            connection.outputStream.close()
        }

        try {
            connection.connect()
            // Codes of 400 and above are read from errorStream, which is null when there is no body.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            AccountModule.logger()?.log(
                SSOLog.Debug(
                    "[${request.method}] ${request.url} (${connection.responseCode}, ${connection.responseMessage})",
                    SSOLogCategory.HTTP_CLIENT
                )
            )
            // A null error stream gives an empty body, and the status code and message are still
            // reported.
            return HttpResponse(
                body = if (stream != null) readStream(stream) else "",
                responseCode = connection.responseCode,
                responseMessage = connection.responseMessage
            )
        } catch (_: IOException) {
            return HttpResponse()
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /**
         * Decodes the stream as UTF-8 and joins lines without separators, so "a\nb" comes back as
         * "ab". The use blocks close the stream.
         */
        fun readStream(stream: InputStream): String =
            BufferedInputStream(stream).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream, "UTF-8")).use { reader ->
                    val result = StringBuilder()
                    try {
                        var inputStr: String?
                        while (reader.readLine().also { inputStr = it } != null) result.append(inputStr)
                    } catch (e: IOException) {
                        // A failed read is logged, and the text read so far is returned.
                        AccountModule.logger()?.log(SSOLog.Error("Error on read response", SSOLogCategory.SYSTEM, e))
                    }
                    result.toString()
                }
            }
    }
}
